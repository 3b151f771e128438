package core.platform.video.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.video.base.BaseHookObserver;

/**
 * Plays one video (getVideoUrl) in a VideoView and tells its listener whether it is playing and
 * prepared.
 */
public abstract class VideoPlayerFragment extends BaseHookObserver {

    public interface StateListener {
        void onStateChanged(boolean playing, boolean prepared);
    }

    private VideoView videoView;
    private StateListener playListener;
    private boolean prepared;
    private boolean fullScreen;

    public abstract String getVideoUrl();

    public void setPlayListener(StateListener listener) {
        this.playListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                notifyState();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState();
            }
        });
        return root;
    }

    public void playVideo() {
        if (videoView == null || getVideoUrl() == null) {
            return;
        }
        if (!prepared) {
            videoView.setVideoURI(Uri.parse(getVideoUrl()));
        }
        videoView.start();
        notifyState();
    }

    @Override
    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            notifyState();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Leaves full screen.
     */
    public void onBackPressed() {
        fullScreen = false;
    }

    private void notifyState() {
        if (playListener != null && videoView != null) {
            playListener.onStateChanged(videoView.isPlaying(), prepared);
        }
    }
}
