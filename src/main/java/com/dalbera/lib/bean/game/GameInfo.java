package com.dalbera.lib.bean.game;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * A game of the catalogue with its current version.
 */
public class GameInfo extends BaseBean {

    /**
     * cooperateType of a game without any cooperation.
     */
    public static final int COOPERATE_TYPE_NONE = 0;

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "video")
    public String video;

    @JSONField(name = "score")
    public float score;

    /**
     * Score set by the editors; used once a game has enough comments.
     */
    @JSONField(name = "fixedScore")
    public float fixedScore;

    @JSONField(name = "commentCount")
    public int commentCount;

    @JSONField(name = "editorRecommend")
    public String editorRecommend;

    /**
     * Whether the signed-in user follows the game.
     */
    @JSONField(name = "follow")
    public boolean follow;

    @JSONField(name = "cooperateType")
    public int cooperateType;

    @JSONField(name = "payCooperationId")
    public String payCooperationId;

    @JSONField(name = "payCooperationLinkUrl")
    public String payCooperationLinkUrl;

    /**
     * Text of the recharge button; empty for the default text.
     */
    @JSONField(name = "payDocument")
    public String payDocument;

    /**
     * The game runs only inside the app's space.
     */
    @JSONField(name = "spaceLocalOnly")
    public boolean spaceLocalOnly;

    /**
     * Downloading the game asks the user to share it first.
     */
    @JSONField(name = "shareFlag")
    public boolean shareFlag;

    @JSONField(name = "shareContent")
    public String shareContent;

    /**
     * Downloading the game always shows an ad.
     */
    @JSONField(name = "mustShowAd")
    public boolean mustShowAd;

    @JSONField(name = "versionInfo")
    public VersionInfo versionInfo;

    public String getName() {
        return name;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public boolean isCooperateTypeNone() {
        return cooperateType == COOPERATE_TYPE_NONE;
    }

    /**
     * A cooperating game with a pay link shows the recharge entrance.
     */
    public boolean isShowRechargeEntrance() {
        return !isCooperateTypeNone() && !TextUtils.isEmpty(payCooperationLinkUrl);
    }

    public boolean isSpaceLocalOnly() {
        return spaceLocalOnly;
    }
}
