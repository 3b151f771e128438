package com.dalbera.android.bean.game.topic;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * A compilation: a titled list of games, shown with its cover and the first games' pictures.
 */
public class CompilationsItem {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    @JSONField(name = "likeCount")
    public int likeCount;

    @JSONField(name = "totalCount")
    public int totalCount;

    @JSONField(name = "gamePicList")
    public List<String> gamePicList;

    @JSONField(name = "isFromDiscover")
    public boolean isFromDiscover;

    /**
     * Never null: empty when the compilation has no pictures.
     */
    public List<String> getGamePicList() {
        if (gamePicList == null) {
            gamePicList = new ArrayList<>();
        }
        return gamePicList;
    }
}
