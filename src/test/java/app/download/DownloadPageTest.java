package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.app.MainActivity;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.R;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.dialog2.NoticeDialog;
import app.download.holder.DownloadSuccessHolder;
import app.download.holder.DownloadTitleHolder;
import app.download.holder.DownloadingHolder;
import app.home.fragment.HomeFragment;
import app.main.manager.ManagerFragment;
import server.ServerRule;

/**
 * The download manager page, as the "mine" tab's row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPageTest {

    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Before
    public void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void forget() {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            DownloadManager.getInstance().delete(file.url);
        }
    }

    @Test
    public void listsAGamesDownloadPausesAndResumesAllThenShowsItFinished() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        ((ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).binding.fifthItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GameDownloadFragment page = (GameDownloadFragment) host.fragment;
        assertTrue(page.dataList.isEmpty());
        assertEquals(host.getString(R.string.download_page_empty), page.statusTextView.getText().toString());

        // A game's download, from its row in the home feed.
        MainActivity homeActivity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 0)).setup().get();
        HomeFragment home = (HomeFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("tab0");
        for (int i = 0; i < 600 && !home.loaded; i++) {
            idle();
        }
        find(laidOut(home.recyclerView), GameDownloadHorizontalIBtn.class).performClick();
        DownloadFileBean file = DownloadQueue.getInstance().getFiles().get(0);

        // Listed under the downloading title, which pauses all.
        DownloadTitleHolder title = holder(page, DownloadTitleHolder.class);
        assertEquals(host.getString(R.string.playmods_text_game_down_title_ing), title.binding.titleText.getText().toString());
        assertEquals(host.getString(R.string.playmods_200_text_pause_download), title.binding.toggleButton.getText().toString());
        title.binding.toggleButton.performClick();
        for (int i = 0; i < 200 && file.state != DownloadManager.STATE_PAUSED; i++) {
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DownloadManager.STATE_PAUSED, file.state);
        assertTrue(file.getDownloadedSize() < 64 * 1024);
        DownloadingHolder row = holder(page, DownloadingHolder.class);
        assertEquals(file.apkName, row.binding.nameText.getText().toString());
        assertTrue(row.binding.sizeText.getText().toString().contains(" / "));
        title = holder(page, DownloadTitleHolder.class);
        assertEquals(host.getString(R.string.playmods_200_text_goon_download), title.binding.toggleButton.getText().toString());

        // Resume all: the download goes on to its end and shows under the finished title.
        title.binding.toggleButton.performClick();
        for (int i = 0; i < 1000 && file.state != DownloadManager.STATE_FINISHED; i++) {
            idle();
        }
        idle();
        assertEquals(DownloadManager.STATE_FINISHED, file.state);
        assertEquals(64 * 1024, file.getDownloadedSize());
        title = holder(page, DownloadTitleHolder.class);
        assertEquals(host.getString(R.string.playmods_text_game_down_title_ed), title.binding.titleText.getText().toString());
        DownloadSuccessHolder finished = holder(page, DownloadSuccessHolder.class);
        assertEquals(file.apkName, finished.binding.nameText.getText().toString());
        GameDownloadHorizontalIBtn install = find(finished.itemView, GameDownloadHorizontalIBtn.class);
        assertEquals(host.getString(R.string.downloads_btn_install), ((TextView) install.getChildAt(1)).getText().toString());

        // Delete all, once confirmed, leaves the page empty.
        title.binding.deleteAllButton.performClick();
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.binding.buttonBar.firstButton.performClick();
        idle();
        assertTrue(DownloadQueue.getInstance().getFiles().isEmpty());
        assertTrue(page.dataList.isEmpty());
        assertEquals(View.VISIBLE, page.statusTextView.getVisibility());
    }

    @Test
    public void downloadsRowOpensTheDownloadManagerPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The row shows once the config from the stand-in turns its switch on.
        for (int i = 0; i < 300 && mine.binding.secondItem.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, mine.binding.secondItem.getVisibility());
        mine.binding.secondItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(host.fragment instanceof GameDownloadFragment);
    }

    // The first row of that holder class on the page, once the list is laid out again.
    private static <H> H holder(GameDownloadFragment page, Class<H> type) {
        RecyclerView list = (RecyclerView) laidOut(page.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getClass() == type) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the page");
    }

    private static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
