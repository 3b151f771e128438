/*
 * Screen of recommended mods for one package, opened as its own activity through ActivityLauncher.
 * Loading more is turned off. The action bar is made transparent over a white rounded header. The
 * more button reloads the list through the presenter after the click passes the ad advice in
 * RecommendModsClickListener.
 */
package app.mods.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.RecommendModsBinding;

import com.dalbera.lib.R;

import app.game.fragment.ModsBaseFragment;
import app.mods.view.RecommendModsView;
import app.mods.presenter.RecommendModsPresenter;
import app.ui.launcher.ActivityLauncher;

public class RecommendModsFragment extends ModsBaseFragment<RecommendModsPresenter, RecommendModsBinding> implements RecommendModsView {

    /**
     * Puts the package name and binder into the launch intent, sets title_linear to false and
     * passes an empty title.
     */
    public static void startRecommendMods(Context context, String packageName, IBinder iBinder){
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        intent.putExtra("package_name", packageName);
        ActivityLauncher.putBinder(intent, iBinder);
        ActivityLauncher.launch(context, RecommendModsFragment.class, "", intent);
    }

    @Override
    public String getPageName() {
        return "RecommendModsFragment";
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.icon_toolbar_back_white2;
    }
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(View v, LayoutInflater inflater) {
        super.onViewCreated(v, inflater);
        actionBar.setBackgroundColor(0);
        binding.headerLayout.container.setBackgroundResource(R.drawable.shape_white_top_round_13);

        binding.moreButton.setOnClickListener(new RecommendModsClickListener(this));
    }

    @Override
    public void reload() {
        // Delegates straight to the presenter; this is also what the more-button click ends in.
        presenter.reload();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
