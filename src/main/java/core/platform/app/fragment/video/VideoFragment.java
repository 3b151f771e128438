package core.platform.app.fragment.video;

import android.view.ViewGroup;

import com.dalbera.lib.bean.game.GameInfo;

import app.net.HostUrl;
import app.core.lib.network.json.JsonParser;
import core.platform.video.player.VideoPlayerFragment;

/**
 * The video of the game given as the argument "playmods_data" (the game as JSON), played in the
 * page's video container.
 */
public class VideoFragment extends VideoPlayerFragment {

    private ViewGroup container;

    /**
     * The container shown while the video plays; it stays hidden until then.
     */
    public void attachView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void playVideo() {
        if (container != null) {
            container.setVisibility(ViewGroup.VISIBLE);
        }
        super.playVideo();
    }

    @Override
    public String getVideoUrl() {
        if (getArguments() == null) {
            return null;
        }
        GameInfo game = JsonParser.getInstance().fromJson(getArguments().getString("playmods_data"), GameInfo.class);
        if (game == null || game.video == null || game.video.isEmpty()) {
            return null;
        }
        return game.video.startsWith("http") ? game.video : HostUrl.getBaseUrl() + game.video;
    }
}
