package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core.main.utils.navigation.AppNavigator;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class HomeHeaderFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void feedHeaderShowsTheServersAdsAndATapOpensThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        long end = System.currentTimeMillis() + 15_000;
        HomeHeaderFragment header = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            header = (HomeHeaderFragment) home.getChildFragmentManager().findFragmentByTag("home_header");
            if (home.loaded && header != null && header.binding.indicator.getCount() == 2) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        // the stand-in's two banner ads loop endlessly under a two-dot indicator
        assertEquals(2, header.binding.indicator.getCount());
        assertEquals("Spring news", header.getItem(3).name);
        assertEquals(Integer.MAX_VALUE, header.getLoopCount());
        // its two button ads fill the first two of the four icon buttons
        assertEquals("Space Racer", ((TextView) header.binding.buttonLayout.getChildAt(0)
                .findViewById(com.dalbera.lib.R.id.home_header_button_name)).getText().toString());
        assertEquals(View.INVISIBLE, header.binding.buttonLayout.getChildAt(2).getVisibility());

        // the header is the feed's first row
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 1080, 4000);
        assertSame(header.getView(), home.recyclerView.findViewHolderForAdapterPosition(0).itemView);

        // a tap on the shown banner page (the first ad, a game) opens the game's detail page
        RecyclerView pages = (RecyclerView) header.viewPager.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));

        // a tap on the second button (a link) opens its address
        header.binding.buttonLayout.getChildAt(1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/help", link.getDataString());

        // a refresh without button ads hides the row, and the next one with ads shows it again
        List<AdBean> buttons = HomeHeaderFragment.getAds(header);
        header.setButtonAds(null);
        header.bindData();
        assertEquals(View.GONE, header.binding.buttonLayout.getVisibility());
        header.setButtonAds(buttons);
        header.bindData();
        assertEquals(View.VISIBLE, header.binding.buttonLayout.getVisibility());
    }
}
