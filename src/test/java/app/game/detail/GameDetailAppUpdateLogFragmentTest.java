/*
 * Loads the update-log fragment for game id "101" from the server held by ServerRule and checks
 * what it shows. The id is passed through the fragment's arguments under the "_id" key. The
 * fragment is committed synchronously into a bare FragmentActivity, and the test then polls until
 * dataList is filled. It checks the first entry's version name and lays out the list so the first
 * row's holder exists and its log text can be read.
 */
package app.game.detail;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import app.game.holder.VersionInfoHolder;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class GameDetailAppUpdateLogFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void versionsOfTheGameComeFromTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameDetailAppUpdateLogFragment fragment = new GameDetailAppUpdateLogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("_id", "101");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits up to 15 seconds, idling the main looper between 20 ms sleeps so the server's
        // answer, delivered to the main thread, can fill dataList; the idle after the loop runs
        // anything posted during the last sleep.
        for (long end = System.currentTimeMillis() + 15_000; fragment.dataList.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        // game 101's current version, drawn by the version holder
        assertEquals("4.0", fragment.dataList.get(0).getVersionName());
        // Measuring and laying out the recycler at 1080 by 4000 pixels makes it create and bind
        // its visible rows, so adapter position 0 has a VersionInfoHolder to find.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 4000);
        VersionInfoHolder row = (VersionInfoHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("New levels.", row.binding.logView.getText().toString());
    }
}
