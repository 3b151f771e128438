/*
 * Builds its view tree in code: a title TextView and a FrameLayout container, stacked vertically
 * or overlaid. It then places a fragment, named by class through the intent, into that container.
 * The container's generated id is saved across recreation so the fragment manager's restored
 * fragment is found again instead of being created twice. Back presses go to a BaseFragment first,
 * which can consume them or block them.
 */
package com.dalbera.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;

/**
 * Hosts the one fragment that ActivityLauncher names, with the intent's extras as its arguments.
 * A title bar shows "title" unless "has_title" is false; with "title_linear" false the fragment
 * lies under the title bar instead of below it.
 */
public class FragmentHostActivity extends AppCompatActivity {

    public TextView titleView;
    public Fragment fragment;
    private int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean hasTitle = intent.getBooleanExtra("has_title", true);
        boolean titleLinear = intent.getBooleanExtra("title_linear", true);

        FrameLayout content = new FrameLayout(this);
        // A generated id differs on each run, so the saved id must be reused; otherwise
        // findFragmentById below would miss the restored fragment.
        contentId = savedInstanceState != null ? savedInstanceState.getInt("content_id", View.NO_ID) : View.NO_ID;
        if (contentId == View.NO_ID) {
            contentId = View.generateViewId();
        }
        content.setId(contentId);
        titleView = new TextView(this);
        titleView.setText(intent.getStringExtra(ActivityLauncher.EXTRA_TITLE));
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        if (titleLinear) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleView);
            // Zero height with weight 1 lets the container take all the height left under the
            // title.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            FrameLayout root = new FrameLayout(this);
            // Content is added before the title, so the title is drawn over it.
            root.addView(content);
            root.addView(titleView);
            setContentView(root);
        }

        String name = intent.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT);
        // Without a fragment class name there is nothing to host, so the activity closes.
        if (name == null) {
            finish();
            return;
        }
        // After recreation the fragment manager has already re-added the fragment under contentId;
        // adding a new one would stack a duplicate.
        Fragment restored = savedInstanceState != null ? getSupportFragmentManager().findFragmentById(contentId) : null;
        if (restored != null) {
            fragment = restored;
            return;
        }
        fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        // Copying the extras keeps the fragment's arguments separate from the intent's bundle;
        // with no extras the fragment gets an empty Bundle.
        Bundle arguments = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        fragment.setArguments(arguments);
        // commitNow attaches the fragment before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("content_id", contentId);
    }

    @Override
    public void onBackPressed() {
        // If the fragment handles the press itself, nothing else happens; a fragment with back
        // disabled also swallows it.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isBackEnabled()) {
            return;
        }
        super.onBackPressed();
    }
}
