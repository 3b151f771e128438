/*
 * Binds the update row from the game's current version and, on tap, opens the update-log page by
 * the game's id before the base holder handles the click.
 */
package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.GameDetailInfoRowBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;

import net.playmods.joker.R;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.game.detail.GameDetailAppUpdateLogFragment;
import app.text.UpdateLogFormatter;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's update row (view type 6): the current version's log; a tap opens the log of
 * every version.
 */
public class UpdateViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public UpdateViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        // The version info must be present: InfoPresenter adds this row only when it is and its
        // update log is not empty.
        VersionInfo versionInfo = ((GameDetailInfoRowBean) item).gameDetail.getGame().getVersionInfo();
        binding.titleView.setText(getString(R.string.game_detail_info_update_title, versionInfo.versionName));
        binding.contentView.setText(UpdateLogFormatter.formatSequence(versionInfo.updateLog, false));
    }

    @Override
    public void onClick(View v) {
        GameInfo game = ((GameDetailInfoRowBean) item).gameDetail.getGame();
        // The id is passed as a string, and the base class's click handling runs after the page is
        // opened.
        GameDetailAppUpdateLogFragment.openUpdateLog(getContext(), String.valueOf(game.id));
        super.onClick(v);
    }
}
