package com.dalbera.android.bean.game.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * How a game's comments scored: their count and, for each of the five stars (one star for a score
 * up to 2, five for 8 to 10), how many comments gave it, from five stars down to one.
 */
public class CommentStarBean {

    @JSONField(name = "totalCount")
    public int totalCount;

    @JSONField(name = "starCounts")
    public List<Integer> starCounts = new ArrayList<>();
}
