/*
 * Fills the details row: a fixed title and one formatted line built from the game's current
 * version.
 */
package app.game.holder.detail;

import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.GameDetailInfoRowBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.VersionInfo;

import net.playmods.joker.R;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;
import lib.utils.DateFormatter;

/**
 * The detail tab's details row (view type 7): the version, its size, its date and the package.
 */
public class DetailViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public DetailViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        VersionInfo versionInfo = ((GameDetailInfoRowBean) item).gameDetail.getGame().getVersionInfo();
        binding.titleView.setText(R.string.game_detail_info_detail_title);
        // Without version info the content is cleared, so a recycled holder does not keep the text
        // of the row it showed before.
        if (versionInfo == null) {
            binding.contentView.setText("");
            return;
        }
        // The size goes through Android's Formatter, which turns the byte count into a readable
        // size for the context's locale, and the date through DateFormatter, before all four
        // values fill the string's placeholders in order.
        binding.contentView.setText(getString(R.string.game_detail_info_detail_content, versionInfo.versionName,
                Formatter.formatFileSize(getContext(), versionInfo.fileSize), DateFormatter.formatDate(versionInfo.createTime),
                versionInfo.packageName));
    }
}
