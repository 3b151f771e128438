/*
 * Runs the game tool's main screen: a main tab row switches between the encyclopedias page and the
 * archive page, while a second tab row and a search box drive the encyclopedias content. onCreate
 * finds the views, wires the listeners, registers for user session changes and selects the first
 * tabs. selectTab records the current tab, which decides whether a later sign-in or sign-out
 * redraws the archive. onDestroy unregisters from the session and passes destruction on to the
 * content layouts.
 */
package com.dalbera.archive.tk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.widget.TabLayout;
import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginLayout;
import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveNoLoginLayout;
import com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasContentLayout;

import app.core.user.account.session.UserSession;
import app.ui.base.listener.OnItemClickListener;
import core.base.app.listener.UserChangeListener;

/**
 * The game tool's main page: a tab row over the encyclopedias (tab 0) and the archives (tab 1).
 * The archive tab shows the signed-in layout or the signed-out one, following the user session.
 */
public class TkMainActivity extends AppCompatActivity implements UserChangeListener {

    public static final int TAB_ENCYCLOPEDIAS = 0;
    public static final int TAB_ARCHIVE = 1;

    private TabLayout mainTabs;
    private View encyclopediasPage;
    private View archivePage;
    private TkFloatingEncyclopediasContentLayout encyclopediasContent;
    private TkFloatingArchiveNoLoginLayout archiveNoLogin;
    private TkFloatingArchiveLoginLayout archiveLogin;
    /**
     * Stays -1 until selectTab runs, so a session change before any tab is picked redraws nothing.
     */
    private int currentTab = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, TkMainActivity.class);
        // On Android, starting an activity from a context that is not an activity, such as the
        // application, requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_main_activity);
        mainTabs = findViewById(R.id.tk_main_tab);
        encyclopediasPage = findViewById(R.id.tk_floating_main_tab_encyclopedias);
        archivePage = findViewById(R.id.tk_floating_main_tab_archive);
        encyclopediasContent = findViewById(R.id.tk_floating_main_tab_encyclopedias_content);
        archiveNoLogin = findViewById(R.id.tk_floating_main_tab_archive_nologin);
        archiveLogin = findViewById(R.id.tk_floating_main_tab_archive_login);

        // The encyclopedias' own tab row drives their content layout, which shows the picked page.
        TabLayout encyclopediasTabs = findViewById(R.id.tk_floating_main_tab_encyclopedias_tab);
        // The content layout is itself the tab listener, so a tap on an encyclopedia tab goes
        // straight to it.
        encyclopediasTabs.setOnItemClickListener(encyclopediasContent);
        final EditText searchInput = findViewById(R.id.tk_floating_main_tab_encyclopedias_search_input);
        findViewById(R.id.tk_floating_main_tab_encyclopedias_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the typed query with outer spaces trimmed; an empty box sends an empty
                // string.
                encyclopediasContent.searchVisible(searchInput.getText().toString().trim());
            }
        });

        mainTabs.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View item, int position, Integer tab) {
                // Only the position is used; the tapped item and its Integer data are ignored.
                selectTab(position);
            }
        });
        UserSession.getInstance().addUserChangeListener(this);
        // Picks the encyclopedias tab and its first sub-tab as the starting view.
        mainTabs.setSelectView(TAB_ENCYCLOPEDIAS);
        encyclopediasTabs.setSelectView(0);
    }

    private void selectTab(int position) {
        currentTab = position;
        encyclopediasPage.setVisibility(position == TAB_ENCYCLOPEDIAS ? View.VISIBLE : View.GONE);
        archivePage.setVisibility(position == TAB_ARCHIVE ? View.VISIBLE : View.GONE);
        // The signed-in archive layout hears of every switch, including moves away from the
        // archive.
        archiveLogin.onTabSelected(position);
        if (position == TAB_ARCHIVE) {
            showArchive();
        }
    }

    /**
     * Shows the archive layout that fits the session: the signed-in one, or the one that leads to
     * sign-in.
     */
    private void showArchive() {
        // The session is read fresh on each call, so the layout shown matches the session at that
        // moment.
        boolean login = UserSession.getInstance().isLogin();
        archiveNoLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        archiveLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            archiveLogin.show();
        } else {
            archiveNoLogin.show();
        }
    }

    @Override
    public void onUserStateChanged(int isLogin) {
        // The archive is redrawn only while it is the current tab; otherwise selectTab redraws it
        // when the user returns to it.
        if (currentTab == TAB_ARCHIVE) {
            showArchive();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the content layouts are destroyed.
        UserSession.getInstance().removeUserChangeListener(this);
        encyclopediasContent.onDestroy();
        archiveLogin.onDestroy();
        super.onDestroy();
    }
}
