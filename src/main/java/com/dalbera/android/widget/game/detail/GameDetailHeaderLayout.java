/*
 * Fills a detail page header through the views of the binding it is given, not through its own
 * children. The icon comes from the version info. A detail without pre-registration info shows the
 * version name and the detail button; otherwise it shows the formatted pre-registration count and
 * the pre-register button.
 */
package com.dalbera.android.widget.game.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;

import app.image.ImageLoader;
import app.ui.holder.DetailHeaderBinding;

/**
 * The game's header on its detail page: icon, name, score and version; a game not out yet shows
 * its pre-registration count and button (selected while the user has not pre-registered) in
 * place of the download button.
 */
public class GameDetailHeaderLayout extends LinearLayout {

    public GameDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public GameDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(Activity activity, DetailHeaderBinding header, GameDetailBean gameDetail, GameInfo gameInfo, VersionInfo versionInfo) {
        // A null version info passes a null url to the loader.
        new ImageLoader.ImageLoadRequest().setContext(activity).setTarget(header.iconView).setUrl(versionInfo == null ? null : versionInfo.icon).load();
        header.nameView.setText(gameInfo.name);
        header.scoreView.setText(String.valueOf(gameInfo.score));
        // Without pre-registration info, the header shows the version name and the detail button,
        // then returns before the pre-registration branch.
        if (gameDetail.bespeakInfo == null) {
            header.infoView.setText(versionInfo == null ? "" : versionInfo.versionName);
            header.bespeakButton.setVisibility(View.GONE);
            header.detailButton.setVisibility(View.VISIBLE);
            return;
        }
        header.infoView.setText(LibApplication.instance.formatBespeakNum(gameDetail.bespeakInfo.bespeakNum));
        header.detailButton.setVisibility(View.GONE);
        header.bespeakButton.setVisibility(View.VISIBLE);
        // Only a myStatus of 2 picks the registered label and leaves the button unselected; any
        // other value shows the pre-register label and selects the button.
        boolean bespoke = gameDetail.bespeakInfo.myStatus == 2;
        header.bespeakButton.setText(bespoke ? R.string.playmods_260_text_registered_btn : R.string.playmods_260_text_pre_register_btn);
        header.bespeakButton.setSelected(!bespoke);
    }
}
