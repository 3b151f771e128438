/*
 * Puts the wide download button on a game tool page. setGameInfoBean builds a download file from
 * the game and binds it, and two setters store a click listener and a download action listener in
 * fields.
 */
package com.dalbera.android.widget.tk;

import android.content.Context;
import android.util.AttributeSet;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.bean.game.GameInfo;

import common.base.core.listener.DownloadActionListener;
import common.base.core.listener.TkDownClickListener;

/**
 * The game tools page's download button: downloads the game it is given.
 */
public class TkDownloadBtn extends GameDownloadHorizontalIBtn {

    private TkDownClickListener tkDownClickAction;
    private DownloadActionListener downAction;

    public TkDownloadBtn(Context context) {
        super(context);
    }

    public TkDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTKDownBtnClickAction(TkDownClickListener tkDownClickAction) {
        this.tkDownClickAction = tkDownClickAction;
    }

    public void setOnDownAction(DownloadActionListener downAction) {
        this.downAction = downAction;
    }

    public void setGameInfoBean(GameInfo info) {
        // Binds the file as not an update and not compact, so the progress bar shows once the
        // download has started.
        setDownloadFileBean(DownloadFileBean.buildDownloadFileBean(info), false, false);
    }
}
