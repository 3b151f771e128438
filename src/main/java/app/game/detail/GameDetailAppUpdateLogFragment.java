/*
 * List screen of VersionInfo entries, loaded by UpdateLogPresenter through the
 * RecycleLinearFragment base. openUpdateLog is the way in: it starts this fragment in a host
 * activity with a localized title and puts the game id in the intent under the "_id" extra. Each
 * row is inflated from the update log item layout and bound by a VersionInfoHolder that shares the
 * list adapter.
 */
package app.game.detail;

import app.game.contract.UpdateLogContract;
import app.game.holder.VersionInfoHolder;
import app.game.presenter.UpdateLogPresenter;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;
import app.ui.launcher.ActivityLauncher;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.VersionInfo;

public class GameDetailAppUpdateLogFragment extends RecycleLinearFragment<UpdateLogPresenter, VersionInfo, FragmentRecyclerBinding> implements UpdateLogContract {

    public static void openUpdateLog(Context context, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        ActivityLauncher.startFragment(context, GameDetailAppUpdateLogFragment.class, LibApplication.instance.getString(R.string.playmods_text_game_detail_update_log_list), intent);
    }

    @Override
    public String getPageName() {
        return "GameDetailAppUpdateLogFragment";
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        return net.playmods.joker.R.layout.fragment_game_app_update_log_item;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View item, int viewType) {
        return new VersionInfoHolder(item, this.adapter);
    }
}
