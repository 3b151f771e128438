/*
 * Draws a download button as a horizontal progress bar under a centered label, both filling the
 * frame. setDownloadFileBean picks the file, preferring the download queue's copy for the same
 * url, and refresh maps the file's state to a label and progress. While attached, the button
 * listens to the queue and takes each event's file for the same url as its new state. A click
 * pauses a running download, installs a finished one, and otherwise starts the download. When the
 * file carries the share flag and the global share switch is on, the start goes through the share
 * dialog first.
 */
package com.dalbera.android.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.main.network.download.DownloadCallback;
import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.share.dialog.ShareToDownDialog;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

import core.platform.app.fragment.game.download.GameDownloadHelper;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;

/**
 * A wide download button: a bar with the download's progress under a label that tells what a
 * click does (download, pause, go on, install). It follows the downloads while it is on screen.
 */
public class GameDownloadHorizontalIBtn extends FrameLayout implements DownloadCallback, View.OnClickListener {

    private final ProgressBar progressBar;
    private final TextView labelText;
    private DownloadFileBean fileBean;
    private boolean update;
    private boolean compact;
    private String placement;
    private String fromType;
    private String fromDetail;

    public GameDownloadHorizontalIBtn(Context context) {
        this(context, null);
    }

    public GameDownloadHorizontalIBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar counts in thousandths of the download; see refresh.
        progressBar.setMax(1000);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        labelText = new TextView(context);
        labelText.setGravity(Gravity.CENTER);
        addView(labelText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    /**
     * @param update the file is a newer version: the button offers an update, not a download
     * @param compact only the label shows, without the progress bar
     */
    public void setDownloadFileBean(DownloadFileBean fileBean, boolean update, boolean compact) {
        // fileBean must not be null, because its url is looked up below.
        this.update = update;
        this.compact = compact;
        // The queue's own copy of the file, when it is known there, carries its state.
        DownloadFileBean known = DownloadQueue.getInstance().get(fileBean.url);
        this.fileBean = known != null ? known : fileBean;
        // Shows the chosen file's state at once, before any queue event arrives.
        refresh();
    }

    public void setSource(String placement, String fromType, String fromDetail) {
        this.placement = placement;
        this.fromType = fromType;
        this.fromDetail = fromDetail;
    }

    @Override
    public void onClick(View v) {
        // Until setDownloadFileBean has run, no file is set and clicks do nothing.
        if (fileBean == null) {
            return;
        }
        switch (fileBean.state) {
            // A click pauses a download that is waiting or running.
            case DownloadManager.STATE_WAIT:
            case DownloadManager.STATE_DOWNLOADING:
                DownloadManager.getInstance().pause(fileBean);
                break;
            case DownloadManager.STATE_FINISHED:
                GameDownloadHelper.installDownload(getContext(), fileBean);
                break;
            // Every other state, paused and failed included, leads to download().
            default:
                // A file that carries the share flag asks to be shared (or an ad watched) first.
                if (!fileBean.shareFlag || !LibApplication.instance.isGlobalDownloadShareEnabled()) {
                    download();
                    break;
                }
                // Every dialog outcome ends in download(). Dismissal, declining to share or an
                // error start it at once, and the watch-ad choice hands download to showAd as its
                // callback.
                ShareToDownDialog.checkShareFlag(getContext(), fileBean, new ShareToDownDialog.ShareToDownListener() {
                    public void onDismissed() {
                        download();
                    }

                    public void onNoShare() {
                        download();
                    }

                    public void onError() {
                        download();
                    }

                    public void onWatchAd() {
                        LibApplication.instance.showAd(AdSlot.APK_DOWN, AdConfigType.game_detail, new Object[]{fileBean}, GameDownloadHorizontalIBtn.this::download);
                    }
                });
                break;
        }
    }

    private void download() {
        // The source joins placement, fromType and fromDetail with slashes, for example
        // "home/list/top".
        DownloadManager.getInstance().startDownload(getContext(), fileBean, null, placement + "/" + fromType + "/" + fromDetail);
    }

    private void refresh() {
        int label;
        // Paused and failed both offer to continue; states without a case here offer an update or
        // a download, depending on the update flag.
        switch (fileBean.state) {
            case DownloadManager.STATE_WAIT:
                label = R.string.downloads_btn_wait;
                break;
            case DownloadManager.STATE_DOWNLOADING:
                label = R.string.downloads_btn_pause;
                break;
            case DownloadManager.STATE_PAUSED:
            case DownloadManager.STATE_FAILED:
                label = R.string.downloads_btn_continue;
                break;
            case DownloadManager.STATE_FINISHED:
                label = R.string.downloads_btn_install;
                break;
            default:
                label = update ? R.string.downloads_btn_update : R.string.downloads_btn_download;
                break;
        }
        labelText.setText(label);
        long total = fileBean.getTotalBytes();
        // Computes thousandths of the total in long arithmetic: 3,000,000 of 12,000,000 bytes
        // gives 250, a quarter of the bar. A total of 0 shows an empty bar rather than dividing by
        // zero.
        progressBar.setProgress(total > 0 ? (int) (fileBean.getDownloadedSize() * 1000L / total) : 0);
        boolean started = fileBean.state != DownloadManager.STATE_IDLE && fileBean.state != DownloadManager.STATE_CANCELED;
        // INVISIBLE rather than GONE keeps the frame's size. The bar shows only when the button is
        // not compact and the download has moved past idle or canceled.
        progressBar.setVisibility(!compact && started ? View.VISIBLE : View.INVISIBLE);
    }

    private void onChanged(DownloadFileBean changed) {
        // Events for other files are ignored; a matching event replaces the held file, so later
        // clicks act on the newest state.
        if (fileBean != null && changed.url != null && changed.url.equals(fileBean.url)) {
            fileBean = changed;
            refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The button listens only while attached; the removal in onDetachedFromWindow undoes this
        // add.
        DownloadQueue.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        DownloadQueue.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * Every queue callback below routes to onChanged, so all events refresh the button the same
     * way.
     */
    @Override
    public void onDownloadWait(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadStart(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadProgress(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadPaused(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadCanceled(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadFailed(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadEnd(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadIde(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }

    @Override
    public void onDownloadOpen(DownloadFileBean downloadFileBean) {
        onChanged(downloadFileBean);
    }
}
