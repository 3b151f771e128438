/*
 * Shows a paged list of mini games, with a separate list of top games above it. The fragment is
 * the view of two presenters: the list presenter that the base class runs, and its own
 * topGamesPresenter. initData wires up topGamesPresenter, which hands its result back through
 * showTopGames.
 */
package app.minigame.list;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import net.playmods.joker.R;

import java.util.List;

import app.minigame.holder.MiniGameAdapter;
import app.minigame.holder.MiniGameTopAdapter;
import app.platform.main.view.minigame.MiniGameListView;
import app.platform.main.view.minigame.TopGamesView;
import app.ui.fragment.RecycleFragment;
import app.ui.launcher.ActivityLauncher;

/**
 * The mini games page: the top games over the mini games of the code it was opened with, page by
 * page.
 */
public class MiniGamesFragment extends RecycleFragment<MiniGameCodeListFragment, MiniGameBean, MiniGameAdapter> implements MiniGameListView, TopGamesView {

    public final TopGamesPresenter topGamesPresenter = new TopGamesPresenter();
    public final MiniGameTopAdapter topAdapter = new MiniGameTopAdapter();

    /**
     * Opens this fragment in a host activity under the given title, with the list's code carried
     * as the "code" extra; it returns whatever the launcher reports.
     */
    public static boolean start(Context context, String code, String title) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        return ActivityLauncher.launch(context, MiniGamesFragment.class, title, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mini_games;
    }

    @Override
    public void onInitViews() {
        RecyclerView topList = rootView.findViewById(R.id.mini_top_games);
        topList.setLayoutManager(new LinearLayoutManager(context));
        topList.setAdapter(topAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets the activity and context before attach and initData, so both are set
        // by the time it starts loading.
        topGamesPresenter.activity = activity;
        topGamesPresenter.context = context;
        topGamesPresenter.attach(this);
        topGamesPresenter.initData();
    }

    @Override
    public void showTopGames(List<MiniGameBean> games) {
        // The adapter's whole content is replaced and redrawn, so an empty list clears the top
        // games.
        topAdapter.setItems(games);
        topAdapter.notifyDataSetChanged();
    }
}
