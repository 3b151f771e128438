/*
 * The app's main screen keeps one fragment per tab, tagged "tab" plus its index, created on the
 * tab's first visit and later only hidden or shown. A tab is chosen by a tap on its button, by the
 * intent's tab extra in onCreate and onNewIntent, or by a SelectVSItemEvent from the event bus.
 * The screen registers with the bus in onCreate and unregisters in onDestroy. Back goes to the
 * shown tab's fragment first.
 */
package com.dalbera.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalbera.android.R;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.event.SelectVSItemEvent;
import com.dalbera.lib.app.LibApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.AppConfig;
import app.dialog.MainAdDialog;
import app.dialog.WebsiteNoticeDialog;
import app.discover.fragment.DiscoverNewFragment;
import app.home.fragment.HomeFragment;
import app.main.manager.ManagerFragment;
import app.main.manager.VSFragment;
import app.ui.fragment.BaseFragment;
import app.util.DialogManager;

/**
 * The app's main screen: the home, discover, mine and virtual-space tabs above a tab bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read in onCreate and onNewIntent; an intent without it opens tab 0, the home tab.
     */
    public static final String EXTRA_TAB = "tab";

    /**
     * Must match the index of R.id.tab_space in TAB_IDS and the createTab case that builds
     * VSFragment.
     */
    public static final int TAB_SPACE = 3;

    /**
     * A button's index here is its tab number, used for the fragment tag and by createTab, so the
     * order must stay in step with both.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_discover, R.id.tab_mine, R.id.tab_space};

    /**
     * Starts at -1 so that the first selectTab never returns early, even for tab 0.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        // An out-of-range extra such as 7 is clamped by selectTab to 0.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
        // Paired with the unregister in onDestroy; a registered subscriber without an unregister
        // would stay referenced by the bus.
        EventBus.getDefault().register(this);
        // Opens the push message the launcher holds (and holds one that came with this screen).
        Bundle extras = getIntent().getExtras();
        // An empty bundle stands in for missing extras, so the handler always gets a non-null
        // bundle.
        LibApplication.instance.handleFcmMessage(this, extras != null ? extras : new Bundle());
        // The popups queue once per start of the screen, and show one after another.
        if (savedInstanceState == null) {
            WebsiteNoticeDialog.showWebsiteNotice(this);
            AdBean mainAd = AppConfig.getInstance().getMainAd();
            if (mainAd != null) {
                DialogManager.getInstance().addDialog(this, new MainAdDialog(this).setAd(mainAd));
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVSItem(SelectVSItemEvent event) {
        // Delivered on the main thread, where fragment transactions must run.
        selectTab(TAB_SPACE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused screen switches tabs here; an intent without the extra goes back to home.
        selectTab(intent.getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    public void onBackPressed() {
        // The shown tab handles back first (the virtual-space tab closes its toolbox, leaves edit mode).
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + currentTab);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void selectTab(int tab) {
        // A tab that does not exist opens the first.
        if (tab < 0 || tab >= TAB_IDS.length) {
            tab = 0;
        }
        // Tapping the shown tab again does nothing.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        // The tabs left stay, hidden, so that an answer still loading for one reaches its page.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            // Because pending commits ran just above, this also finds a fragment added by a commit
            // not yet applied; otherwise a quick second selection could add a tab twice.
            Fragment shown = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (shown != null && i != tab) {
                transaction.hide(shown);
            }
        }
        String tag = "tab" + tab;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // The first visit adds the fragment under its tag; later visits show the kept one with its
        // state.
        if (fragment == null) {
            transaction.add(R.id.main_container, createTab(tab), tag);
        } else {
            transaction.show(fragment);
        }
        // The commit is applied later on the main thread, which is why the next selectTab runs
        // pending transactions first.
        transaction.commit();
    }

    private Fragment createTab(int tab) {
        // Tab 0 and any value not listed build the home tab.
        switch (tab) {
            case 1:
                return new DiscoverNewFragment();
            case 2:
                return new ManagerFragment();
            case TAB_SPACE:
                return new VSFragment();
            default:
                return new HomeFragment();
        }
    }
}
