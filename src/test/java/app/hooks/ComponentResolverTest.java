package app.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.bradaro.api.VFPackageManagerInstallTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void activityQueryAnswersWithTheSpacesActivity() throws Exception {
        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(VFPackageManagerInstallTest.buildApk(tmp.getRoot()).getPath(), 0, false));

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
