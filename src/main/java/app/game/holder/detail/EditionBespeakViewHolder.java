/*
 * Binds one edition row from its game and version info, and switches the row between the released
 * look and the pre-registration look by whether bespeakInfo is present. A tap on the button is
 * handed, with the row's position, to the listener the owner set, which decides what to send.
 */
package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.VersionInfo;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.page.bespeak.BespeakActionListener;
import app.ui.holder.GameEditionItemHolder;

/**
 * A row of the detail page's edition tab: the edition's icon, name, score and version; an edition
 * not out yet shows its pre-registration count and button instead of the version, and a tap on
 * the button pre-registers or, when already pre-registered, cancels.
 */
public class EditionBespeakViewHolder extends BaseRecyclerHolder<GameInfoAndTagBean, GameEditionItemHolder> {

    private BespeakActionListener bespeakListener;

    public EditionBespeakViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    public void setBespeakListener(BespeakActionListener listener) {
        this.bespeakListener = listener;
    }

    @Override
    public void updateView() {
        GameInfo game = item.getGame();
        VersionInfo versionInfo = game.getVersionInfo();
        // With no version info the icon is loaded with a null url.
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setTarget(binding.gameIcon).setUrl(versionInfo == null ? null : versionInfo.icon).load();
        binding.gameName.setText(game.name);
        binding.scoreText.setText(String.valueOf(game.score));
        binding.recommendText.setText(game.editorRecommend);
        // Both branches set the visibility of all three views, since a recycled holder may have
        // shown the other look.
        if (item.bespeakInfo == null) {
            binding.versionText.setVisibility(View.VISIBLE);
            binding.versionText.setText(versionInfo == null ? "" : versionInfo.versionName);
            binding.bespeakNumText.setVisibility(View.GONE);
            binding.bespeakBtnText.setVisibility(View.GONE);
            return;
        }
        binding.versionText.setVisibility(View.GONE);
        binding.bespeakNumText.setVisibility(View.VISIBLE);
        binding.bespeakNumText.setText(LibApplication.instance.formatBespeakNum(item.bespeakInfo.bespeakNum));
        binding.bespeakBtnText.setVisibility(View.VISIBLE);
        // A myStatus of 2 is treated as already pre-registered; any other value offers the
        // pre-register button.
        boolean bespoke = item.bespeakInfo.myStatus == 2;
        binding.bespeakBtnText.setText(bespoke ? R.string.playmods_260_text_registered_btn : R.string.playmods_260_text_pre_register_btn);
        // The button is selected while it still offers pre-registering, so its look differs from
        // the registered state.
        binding.bespeakBtnText.setSelected(!bespoke);
        // The position is copied at bind time, and the click hands on that row.
        final int row = position;
        binding.bespeakBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bespeakListener == null) {
                    return;
                }
                // The status is read again at click time from the bound item, so the choice
                // follows any change made to it since binding.
                if (item.bespeakInfo.myStatus == 2) {
                    bespeakListener.onCancelBespeak(row);
                } else {
                    bespeakListener.onBespeak(row);
                }
            }
        });
    }
}
