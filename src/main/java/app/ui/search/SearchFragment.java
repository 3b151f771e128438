/*
 * Shows the search page. start opens it through ActivityLauncher with the keyword as an argument,
 * and onInitViews puts that keyword in the search box. Each editor action stores the box's trimmed
 * text and refreshes, and SearchPresenter reads the stored keyword for every page it requests.
 */
package app.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.page.bespeak.GameRowBespeakListener;
import app.ui.fragment.RecycleFragment;
import app.ui.launcher.ActivityLauncher;

/**
 * The search page: a search box over the games whose names hold its text, page by page.
 */
public class SearchFragment extends RecycleFragment<SearchPresenter, GameInfoAndTagBean, SearchGameAdapter> {

    public EditText searchInput;

    public static boolean start(Context context, String keyword) {
        Intent intent = new Intent();
        // Becomes a fragment argument; onInitViews reads it back and falls back to an empty
        // keyword when it is absent.
        intent.putExtra("keyword", keyword);
        return ActivityLauncher.startFragment(context, SearchFragment.class, context.getString(R.string.widgets_menu_search), intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_search;
    }

    @Override
    public void onInitViews() {
        searchInput = rootView.findViewById(R.id.search_input);
        // SearchGameAdapter copies this callback into each holder it creates, so holders created
        // before this line keep the earlier value.
        adapter.bespeakCallback = new GameRowBespeakListener(activity, presenter, adapter);
        searchInput.setHint(LibApplication.instance.getSearchHint());
        setKeyword(bundle.getString("keyword", ""));
        searchInput.setText(keyword);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setKeyword(v.getText().toString().trim());
                refresh();
                return true;
            }
        });
    }

    @Override
    public CharSequence getEmptyText() {
        return getString(R.string.search_games_none);
    }
}
