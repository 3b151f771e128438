package app.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bradaro.api.SuperAPI.VFCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.PackageRegistry;
import app.hook3.ServiceProxyHandler;

@RunWith(RobolectricTestRunner.class)
public class ComponentResolverTest {

    private static final String PKG = "com.example.tiny";

    /** The query method of the package manager service, as the hooks see it. */
    public interface QueryService {
        List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File buildApk() throws Exception {
        File manifest = tmp.newFile("AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + PKG + "\"><application><activity android:name=\".Main\" android:exported=\"true\">"
                + "<intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + "</activity></application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(tmp.getRoot(), "tiny.apk");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return apk;
    }

    @Test
    public void activityQueryAnswersWithTheSpacesActivity() throws Exception {
        VFCore.get().startup(RuntimeEnvironment.getApplication());
        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(buildApk().getPath(), 0, false));

        // the phone's package manager knows nothing of the app
        QueryService system = (intent, resolvedType, flags) -> new ArrayList<>();
        ServiceProxyHandler handler = new ServiceProxyHandler(system);
        // registerHooks names its methods by hidden strings; the hook is added here by the real name
        handler.addHook("queryIntentActivities", ComponentResolver.getInstance().activityListHook);
        QueryService hooked = handler.createProxy(QueryService.class);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        List<ResolveInfo> result = hooked.queryIntentActivities(launcher, null, 0);
        assertEquals(1, result.size());
        assertEquals(PKG + ".Main", result.get(0).activityInfo.name);
        assertTrue(hooked.queryIntentActivities(new Intent("no.such.ACTION"), null, 0).isEmpty());
    }
}
