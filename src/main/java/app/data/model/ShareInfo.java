package app.data.model;

import app.data.callback.ShareActionCallback;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.game.GameInfo;

/**
 * What a share dialog shares: the text, the link and the picture, with what the dialog reports and
 * its extra action.
 */
public class ShareInfo {

    /**
     * The text shared.
     */
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "link")
    public String link;

    /**
     * The picture: a URL, or a local file once it has been saved.
     */
    @JSONField(name = "imagePath")
    public String imagePath;

    /**
     * The text drawn on a share picture.
     */
    @JSONField(name = "shareText")
    public String shareText;

    /**
     * Shared as a picture card rather than as text.
     */
    @JSONField(name = "isImageShare")
    public boolean isImageShare;

    @JSONField(name = "hideAction")
    public boolean hideAction;

    @JSONField(serialize = false, deserialize = false)
    public ShareActionCallback actionCallback;

    /**
     * Set when the server wants to hear which way the user shared.
     */
    @JSONField(name = "reportId")
    public String reportId;

    @JSONField(name = "reportExtra")
    public String reportExtra;

    @JSONField(name = "trackId")
    public String trackId;

    /**
     * Toast text after copying; empty for the default.
     */
    @JSONField(name = "copyTip")
    public String copyTip;

    @JSONField(name = "gameId")
    public int gameId;

    /**
     * Shared to unlock a download.
     */
    @JSONField(name = "downloadShare")
    public boolean downloadShare;

    @JSONField(name = "shareType")
    public int shareType;

    @JSONField(name = "apkName")
    public String apkName;

    /**
     * A game's share: its name and cover with the game's share link; the server hears by the
     * game's id which way it was shared.
     */
    public static ShareInfo create(GameInfo game, String shareUrl, ShareActionCallback callback) {
        ShareInfo info = new ShareInfo();
        info.gameId = game.id;
        info.reportId = String.valueOf(game.id);
        info.title = game.name;
        info.shareText = game.name;
        info.link = shareUrl;
        info.imagePath = game.coverImage;
        info.actionCallback = callback;
        return info;
    }
}
