/*
 * Tests external storage trees over a real folder. makeAppFolder creates
 * Android/data/<package>/files/save.dat holding five bytes under ExternalStorageBase.rootPath. The
 * first test has ExternalStorageUris.loadTree fill a map keyed by absolute path when no document
 * provider answers, and checks its argument for a folder to skip. The second test runs
 * DocumentFile.fromFile through create, find, rename and delete, and checks each step against the
 * disk.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExternalStorageTreeTest {

    private static final String PKG = "com.example.game";

    private File makeAppFolder() throws Exception {
        File app = new File(ExternalStorageBase.rootPath, "Android/data/" + PKG);
        File files = new File(app, "files");
        // isDirectory is tested first so that a folder left from an earlier test is accepted,
        // because mkdirs returns false when the folder already exists.
        assertTrue(files.isDirectory() || files.mkdirs());
        // Five bytes, so the node's file length can be checked as 5.
        Files.write(new File(files, "save.dat").toPath(), "12345".getBytes(StandardCharsets.UTF_8));
        return app;
    }

    @Test
    public void appFolderTreeIsLoadedFromTheFolderWhenNoProviderAnswers() throws Exception {
        File app = makeAppFolder();
        File files = new File(app, "files");

        // the document provider of external storage isn't there: the tree comes from the folder
        HashMap<String, TreeNode> tree = new HashMap<>();
        DocumentFile root = ExternalStorageUris.loadTree(tree, false, PKG, null);
        // The returned root carries the app tree URI for the package, built with the same false
        // flag that was passed to loadTree.
        assertEquals(ExternalStorageUris.buildAppTreeUri(PKG, false), root.getUri());
        // Three entries: the package folder, files, and save.dat.
        assertEquals(3, tree.size());
        assertTrue(tree.get(app.getAbsolutePath()).isRoot);
        assertTrue(tree.get(files.getAbsolutePath()).isDirectory);
        TreeNode save = tree.get(new File(files, "save.dat").getAbsolutePath());
        assertFalse(save.isDirectory);
        assertEquals(PKG, save.packageName);
        assertEquals(5, save.file.length());

        // the given folder and what it holds are left out
        HashMap<String, TreeNode> partial = new HashMap<>();
        // This path is relative to the storage root. Skipping files drops it and save.dat, so the
        // 3 entries shrink to 1.
        ExternalStorageUris.loadTree(partial, false, PKG, "Android/data/" + PKG + "/files");
        assertEquals(1, partial.size());
        assertNotNull(partial.get(app.getAbsolutePath()));
    }

    @Test
    public void documentFileOfAFolderMakesFindsRenamesAndDeletes() throws Exception {
        File app = makeAppFolder();
        DocumentFile dir = DocumentFile.fromFile(app);
        assertTrue(dir.isDirectory());

        DocumentFile cache = dir.createDirectory("cache");
        assertTrue(new File(app, "cache").isDirectory());
        DocumentFile notes = cache.createFile("application/octet-stream", "notes");
        assertTrue(notes.isFile());
        assertEquals(cache, notes.getParentFile());

        assertEquals("files", dir.findFile("files").getName());
        assertNull(dir.findFile("missing"));
        assertTrue(notes.renameTo("notes2"));
        assertEquals("notes2", cache.findFile("notes2").getName());

        // delete succeeds while cache still holds notes2, so it removes the folder together with
        // its contents.
        assertTrue(cache.delete());
        assertFalse(new File(app, "cache").exists());
        // After the delete only files is left in the package folder.
        assertEquals(1, dir.listFiles().length);
    }
}
