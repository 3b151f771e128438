package app.virtualspace.open.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaro.Framework.Impl.ScaleActivityManager;
import com.bradaro.api.SuperAPI.VFCore;
import com.bradaro.api.VFPackageManagerInstallTest;
import com.bradaro.api.compatibility.VFPackageManager;
import com.bradaro.stubs.VFStubActivityGroup;
import com.dalbera.android.application.DalberaApplication;
import com.dalbera.lib.activity.TransparentActivity;
import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.PackageRegistry;
import app.play.vs.space.home.data.game.AppStore;
import app.play.vs.space.home.data.game.GameDataManager;
import app.play.vs.space.home.page.main.SearchHelper;
import app.storage2.IntentRedirector;
import app.ui.launcher.ActivityLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class OpenGameChecksTest {

    private static final String GAME = "com.game.one";
    private static final String TINY = "com.example.tiny";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The space holds one game and records what it was asked to launch. */
    static class OneGameCore implements SpaceCore {
        final List<String> launched = new ArrayList<>();

        @Override
        public List<PackageInfo> getInstalledApps() {
            PackageInfo info = new PackageInfo();
            info.packageName = GAME;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = GAME;
            return new ArrayList<>(Collections.singletonList(info));
        }

        @Override
        public void uninstallApp(String packageName) {
        }

        @Override
        public boolean launchApp(String packageName) {
            launched.add(packageName);
            return true;
        }

        @Override
        public void killAllApps(Runnable done) {
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the grid's first app and runs the environment and extension-app checks; gives the environment check's screen. */
    private static ActivityController<TransparentActivity> tapFirstAppAndRunChecks(String pkg, Runnable beforeExtCheck) throws Exception {
        // The space's grid shows the game once its store has loaded.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchHelper grid = new SearchHelper();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        AppStore store = GameDataManager.getInstance().getHelper().getStore();
        store.load();
        grid.preload();
        RecyclerView list = grid.getView().findViewById(com.dalbera.plugin.virtual_space.ui.R.id.vs_app_grid);
        // (the store outlives a test: wait for this core's apps)
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || !pkg.equals(store.getApps().get(0).packageName)); i++) {
            idle();
        }
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        // 1. The environment check opens over the grid and waits for the space to be ready.
        Intent envIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(OpenCheckEnvFragment.class.getName(), envIntent.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        assertEquals(pkg, envIntent.getStringExtra("package_name"));
        ActivityController<TransparentActivity> env = Robolectric.buildActivity(TransparentActivity.class, envIntent).setup();
        for (int i = 0; i < 20 && shadowOf(env.get()).peekNextStartedActivity() == null; i++) {
            idle();
        }

        // 2. The extension-app check: the game does not run in the extension app, so it proceeds.
        Intent extIntent = shadowOf(env.get()).getNextStartedActivity();
        assertNotNull(extIntent);
        assertEquals(OpenCheckExtAppFragment.class.getName(), extIntent.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        beforeExtCheck.run();
        ActivityController<TransparentActivity> ext = Robolectric.buildActivity(TransparentActivity.class, extIntent).setup();
        idle();
        assertTrue(ext.get().isFinishing());
        return env;
    }

    @Test
    public void tapOnGridRunsChecksInOrderThenLaunchesAndClosesOnFinishBroadcast() throws Exception {
        VFCore.get().startup(RuntimeEnvironment.getApplication());
        OneGameCore core = new OneGameCore();
        UIApp.setCore(core);

        ActivityController<TransparentActivity> env = tapFirstAppAndRunChecks(GAME, () -> assertTrue(core.launched.isEmpty()));

        // 3. The local check: the phone holds no other version, so the sandbox launches the game.
        assertEquals(Collections.singletonList(GAME), core.launched);
        assertTrue(!env.get().isFinishing());

        // The game's stub screen tells the check to close.
        env.get().sendBroadcast(new Intent("com.bradaro.finish.stubactivity"));
        idle();
        assertTrue(env.get().isFinishing());
    }

    // The real app: its start hands the framework's own core to the screens, so the app installed
    // into the space is what the grid lists.
    @Test
    @Config(application = DalberaApplication.class)
    public void installedApkIsListedAndItsTapStartsAStubActivityOfTheSpace() throws Exception {
        File apk = VFPackageManagerInstallTest.buildApk(tmp.getRoot());
        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(apk.getPath(), 0, false));
        ScaleActivityManager.Companion.ActivityManagerImpl manager = ScaleActivityManager.getActivityManagerImpl();
        assertFalse(manager.hasPackage(TINY));

        tapFirstAppAndRunChecks(TINY, () -> { });

        // the space starts the app's launcher activity as a stub activity of its process slot
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !started.getComponent().getClassName().startsWith("com.bradaro.stubs."));
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName().startsWith(VFStubActivityGroup.Companion.VFStubActivity.class.getName()));
        assertEquals(TINY + ".Main", IntentRedirector.unwrapOriginalIntent(started).getComponent().getClassName());
        assertTrue(manager.hasPackage(TINY));

        // stopping forgets its process; uninstalling through the core removes it from the space
        manager.stopPackage(TINY);
        assertFalse(manager.hasPackage(TINY));
        manager.launchPackageDefault(TINY);
        assertTrue(manager.hasPackage(TINY));
        UIApp.getCore().uninstallApp(TINY);
        assertFalse(manager.hasPackage(TINY));
        assertTrue(UIApp.getCore().getInstalledApps().isEmpty());
    }

    // The phone holds a newer version than the space: the local check installs it again, then the game launches.
    @Test
    @Config(application = DalberaApplication.class)
    public void gameOlderThanThePhonesIsUpdatedByTheLocalCheckThenLaunched() throws Exception {
        File apk = VFPackageManagerInstallTest.buildApk(tmp.getRoot());
        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(apk.getPath(), 0, false));
        // (as the phone reports it, with its activities: Robolectric answers an archive's info for the
        // path an installed package names with that package's own info)
        PackageInfo phone = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);
        phone.versionCode = 4;
        phone.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(phone);

        ActivityController<TransparentActivity> env = tapFirstAppAndRunChecks(TINY, () -> { });
        Intent localIntent = shadowOf(env.get()).getNextStartedActivity();
        assertEquals(OpenCheckLocalFragment.class.getName(), localIntent.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        // (the install reloads the space's store: waited for, as a reload left half done would hold up later ones)
        List<Object> reloads = new ArrayList<>();
        AppStore.OnStoreListener heard = reloads::add;
        GameDataManager.getInstance().getHelper().getStore().addListener(heard);
        ActivityController<TransparentActivity> local = Robolectric.buildActivity(TransparentActivity.class, localIntent).setup();
        for (int i = 0; i < 50 && (!local.get().isFinishing() || reloads.isEmpty()); i++) {
            idle();
        }
        GameDataManager.getInstance().getHelper().getStore().removeListener(heard);
        assertTrue(local.get().isFinishing());
        assertEquals(4, VFPackageManager.get().getInnerAppPackageInfo(TINY, 0).versionCode);
        assertTrue(ScaleActivityManager.getActivityManagerImpl().hasPackage(TINY));
        assertFalse(env.get().isFinishing());
        UIApp.getCore().uninstallApp(TINY);
    }
}
