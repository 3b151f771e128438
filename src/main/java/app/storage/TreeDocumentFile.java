/*
 * Wraps one document uri inside a granted tree. Its reads go through ExternalStorageChecks, while
 * creating, deleting, listing and renaming call DocumentsContract on the same uri. Every child it
 * makes keeps this object as parent and the same context. Any provider exception becomes null,
 * false or an empty result instead of propagating. renameTo may replace the uri, so getUri must be
 * read again after a rename.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/**
 * A document inside a tree the app was granted: its children are listed and made through the
 * tree's provider.
 */
class TreeDocumentFile extends DocumentFile {

    private final Context context;

    /**
     * This field is not final because a provider rename can hand back a different uri for the same
     * document.
     */
    private Uri uri;

    TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    /**
     * The provider chooses the final name and may alter it. Null comes back if the provider
     * refuses or throws.
     */
    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        Uri result = createFile(context, uri, mimeType, displayName);
        return (result != null) ? new TreeDocumentFile(this, context, result) : null;
    }

    private static Uri createFile(Context context, Uri self, String mimeType, String displayName) {
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), self, mimeType, displayName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A directory is just a document created with the directory mime type.
     */
    @Override
    public DocumentFile createDirectory(String displayName) {
        return createFile(DocumentsContract.Document.MIME_TYPE_DIR, displayName);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getName() {
        return ExternalStorageChecks.getName(context, uri);
    }

    @Override
    public String getType() {
        return ExternalStorageChecks.getType(context, uri);
    }

    @Override
    public boolean isDirectory() {
        return ExternalStorageChecks.isDirectory(context, uri);
    }

    @Override
    public boolean isFile() {
        return ExternalStorageChecks.isFile(context, uri);
    }

    @Override
    public boolean isVirtual() {
        return ExternalStorageChecks.isVirtual(context, uri);
    }

    @Override
    public long lastModified() {
        return ExternalStorageChecks.lastModified(context, uri);
    }

    @Override
    public long length() {
        return ExternalStorageChecks.length(context, uri);
    }

    @Override
    public boolean canRead() {
        return ExternalStorageChecks.canRead(context, uri);
    }

    @Override
    public boolean canWrite() {
        return ExternalStorageChecks.canWrite(context, uri);
    }

    /**
     * Any exception from the provider counts as a failed delete.
     */
    @Override
    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        return ExternalStorageChecks.exists(context, uri);
    }

    /**
     * The children uri is built from this tree uri and this document's own id. Each returned id is
     * turned back into a document uri under the same tree, so the children stay inside it.
     */
    @Override
    public DocumentFile[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        ArrayList<Uri> results = new ArrayList<>();
        Cursor c = null;
        try {
            c = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
            while (c != null && c.moveToNext()) {
                String documentId = c.getString(0);
                results.add(DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
            }
        } catch (Exception e) {
            // A tree its provider can't list has no children.
        } finally {
            ExternalStorageChecks.closeQuietly(c);
        }
        // The uris are wrapped only after the cursor is closed, each with this object as parent.
        DocumentFile[] resultFiles = new DocumentFile[results.size()];
        for (int i = 0; i < results.size(); i++) {
            resultFiles[i] = new TreeDocumentFile(this, context, results.get(i));
        }
        return resultFiles;
    }

    /**
     * On success the uri field takes the returned uri, so later calls address the renamed
     * document. A null result or an exception leaves the uri unchanged and returns false.
     */
    @Override
    public boolean renameTo(String displayName) {
        try {
            Uri result = DocumentsContract.renameDocument(context.getContentResolver(), uri, displayName);
            if (result != null) {
                uri = result;
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
