/*
 * Fills the upcoming games section. Each game gets a game entry and, when it has pre-registration
 * info, a plain text line after it that joins the registered or pre-register label with the
 * pre-registration count.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.R;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

import common.utils.ResUtils;

/**
 * Games to come: each with how many pre-registered and whether the user has.
 */
public class BespeakGameHolder extends HomeSectionHolder {

    public BespeakGameHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (GameInfoAndTagBean game : orEmpty(bean.gameInfoAndTagBeanList)) {
            addGame(game);
            if (game.bespeakInfo != null) {
                // The text is the label, two spaces, then bespeakNum, e.g. the label followed by "
                // 1200"; the line gets no click handler.
                addText(ResUtils.getString(game.bespeakInfo.myStatus == BespeakGameItem.STATUS_BESPOKE ? R.string.playmods_260_text_registered_btn : R.string.playmods_260_text_pre_register_btn) + "  " + game.bespeakInfo.bespeakNum, null);
            }
        }
    }
}
