package com.dalbera.android.bean.data;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

/**
 * What the detail page loads at once: the detail itself, the recommended games, the games of the
 * same company and the user's follow state of the game. Each answer may be missing.
 */
public class GameDetailData {

    public EntityResponseBean<GameDetailBean> mGameDetailResponseBean;

    public EntityResponseBean<List<GameInfoAndTagBean>> mRecommendResponseBean;

    public EntityResponseBean<List<GameInfoAndTagBean>> mCompanyResponse;

    public EntityResponseBean<Boolean> mCollectResponseBean;
}
