/*
 * Covers two hidden settings paths, with a server rule shared by the whole class. The first test
 * opens MainActivity on tab 2, picks the settings item of ManagerFragment's menu, taps the hidden
 * settings item eleven times, and expects DlgTestFragment to show a GameInfoDialog and to start
 * the folder access page. The second test calls PermissionRequest.request and answers, through
 * pickFolder, the system folder picker that the page opens. It checks that the callback hears
 * denied for another folder, granted for the asked one, and granted at once when asked again.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.aidl.PermissionCallback;
import app.dialog.GameInfoDialog;
import app.main.manager.ManagerFragment;
import app.storage.ExternalStorageBase;
import app.ui.fragment.permission.ObbDataPermissionFragment;
import app.ui.fragment.permission.PermissionRequest;
import server.ServerRule;

/**
 * The settings page's hidden dialog test page, and the folder access page it asks through.
 */
@RunWith(RobolectricTestRunner.class)
public class EasterEggPageTest {

    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Test
    public void eleventhTapOnSettingsOpensTheDialogTestPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        // The tab fragment is found by the tag tab2, which matches EXTRA_TAB 2.
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        mine.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_setting));
        // The menu handler starts the settings page; its intent is taken from MainActivity's
        // shadow and built into a host activity.
        FragmentHostActivity settings = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 11; i++) {
            // Each tap follows 600 ms of simulated time on the main looper, so the eleven taps are
            // spread out instead of landing at one instant.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            ((SettingFragment) settings.fragment).binding.easterEggItem.performClick();
        }

        // After the eleventh tap the settings activity has started the dialog test page.
        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(page.fragment instanceof DlgTestFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // It asks for Android/data through the folder access page.
        assertEquals(ObbDataPermissionFragment.class.getName(), shadowOf(page).getNextStartedActivity().getStringExtra("fragment_class"));
    }

    @Test
    public void folderAccessPageAnswersDeniedForAnotherFolderAndGrantedForTheAskedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback.Stub() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };

        // request returns true each time here. The first two times it starts the folder access
        // page, whose intent is passed to pickFolder.
        assertTrue(PermissionRequest.request(activity, false, false, callback));
        pickFolder(shadowOf(activity).getNextStartedActivity(), "Android/data");
        assertTrue(PermissionRequest.request(activity, false, false, callback));
        pickFolder(shadowOf(activity).getNextStartedActivity(), "Android/obb");
        // Android/data gets denied and Android/obb gets granted, so these flags ask for
        // Android/obb.
        assertEquals("[denied, granted]", answers.toString());

        // The grant is kept: asked again, it answers at once.
        assertTrue(PermissionRequest.request(activity, false, false, callback));
        // No page is started this time: the kept grant answers granted inside request.
        assertEquals("[denied, granted, granted]", answers.toString());
    }

    // Opens the folder access page and picks that folder in the system's folder picker it opens.
    private static void pickFolder(Intent pageIntent, String folder) {
        // Setting up the page makes it start the system folder picker for a result.
        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class, pageIntent).setup().get();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The result URI is uriPrefix followed by the encoded folder, carrying read and write
        // grant flags as a picked tree would.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse(ExternalStorageBase.uriPrefix + Uri.encode(folder)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // The page finishes itself once it has handled the picked folder.
        assertTrue(page.isFinishing());
    }
}
