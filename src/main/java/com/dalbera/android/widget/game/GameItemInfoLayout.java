/*
 * Builds a game row in code: a 56 dp icon, a text column that takes the leftover width, and a 72
 * by 32 dp download button. bindGame fills the name and a detail line joined from the version
 * name, file size and score, and decides whether the button shows. setShowDetailInfo hides or
 * shows the detail line, and setStatInfo passes the row's source on to the button.
 */
package com.dalbera.android.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;
import com.dalbera.lib.widget.game.GameIconView;

/**
 * The body of a game row: the icon, the name with its detail line (version, size, score) and the
 * download button.
 */
public class GameItemInfoLayout extends LinearLayout {

    private final GameIconView iconView;
    private final TextView nameView;
    private final TextView detailView;
    private final GameDownloadHorizontalIBtn downloadBtn;

    public GameItemInfoLayout(Context context) {
        this(context, null);
    }

    public GameItemInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts dp to pixels; at density 2.0, 56 dp becomes 112 px.
        float dp = context.getResources().getDisplayMetrics().density;
        iconView = new GameIconView(context);
        addView(iconView, new LayoutParams(Math.round(56 * dp), Math.round(56 * dp)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(Math.round(8 * dp), 0, Math.round(8 * dp), 0);
        nameView = new TextView(context);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(nameView);
        detailView = new TextView(context);
        detailView.setSingleLine(true);
        texts.addView(detailView);
        // A width of 0 with weight 1 gives the text column all the space that the icon and the
        // button leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        downloadBtn = new GameDownloadHorizontalIBtn(context);
        addView(downloadBtn, new LayoutParams(Math.round(72 * dp), Math.round(32 * dp)));
    }

    /**
     * @param showDownload the row offers the game's download button
     * @param nameLines the most lines the name may take
     */
    public void bindGame(GameInfo game, boolean showDownload, int nameLines) {
        // game must not be null; nameLines caps the name, which is cut with an ellipsis at its end
        // when it runs longer.
        nameView.setMaxLines(nameLines);
        nameView.setText(game.name);
        VersionInfo version = game.getVersionInfo();
        StringBuilder detail = new StringBuilder();
        if (version != null) {
            // The parts are joined with two spaces; a missing part leaves extra spaces, which the
            // trim below removes.
            detail.append(version.versionName == null ? "" : version.versionName);
            if (version.fileSize > 0) {
                detail.append("  ").append(android.text.format.Formatter.formatShortFileSize(getContext(), version.fileSize));
            }
        }
        if (game.score > 0) {
            detail.append("  ").append(game.score);
        }
        // Example: no version and a score of 4.5 give "  4.5", which trims to "4.5"; version "1.2"
        // with size 0 and score 0 gives "1.2".
        detailView.setText(detail.toString().trim());
        // Without version info there is nothing to download, so the button hides even when
        // showDownload is true.
        downloadBtn.setVisibility(showDownload && version != null ? View.VISIBLE : View.GONE);
        if (showDownload && version != null) {
            // Binds the file as not an update and compact, so the button shows its label without
            // the progress bar.
            downloadBtn.setDownloadFileBean(DownloadFileBean.buildDownloadFileBean(game), false, true);
        }
    }

    /**
     * Whether the detail line under the name shows.
     */
    public void setShowDetailInfo(boolean show) {
        detailView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Where the row is shown, recorded with the downloads started from it.
     */
    public void setStatInfo(String page, String module, String section) {
        downloadBtn.setSource(page, module, section);
    }
}
