/*
 * Shows the cover image of a detail page. After setHasVideo(true), it also paints a white filled
 * triangle pointing right at the center, over the image.
 */
package com.dalbera.android.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The cover picture at the top of a game's detail page; a game with a video gets a play mark on
 * it.
 */
public class GameDetailCoverView extends ImageView {

    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path playPath = new Path();
    /**
     * setHasVideo changes this flag and invalidates the view, so the next draw adds or drops the
     * mark.
     */
    private boolean hasVideo;

    public GameDetailCoverView(Context context) {
        this(context, null);
    }

    public GameDetailCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPaint.setColor(Color.WHITE);
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasVideo) {
            return;
        }
        // The triangle is a sixth of the shorter side. A 600 by 300 cover gives size 50, centered
        // at (300, 150), with corners at (275, 125), (325, 150) and (275, 175).
        float size = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The one path is reused across draws, so it is reset before the new corners go in.
        playPath.reset();
        playPath.moveTo(cx - size / 2, cy - size / 2);
        playPath.lineTo(cx + size / 2, cy);
        playPath.lineTo(cx - size / 2, cy + size / 2);
        playPath.close();
        canvas.drawPath(playPath, playPaint);
    }
}
