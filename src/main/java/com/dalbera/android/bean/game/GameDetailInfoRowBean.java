package com.dalbera.android.bean.game;

import com.dalbera.lib.bean.BaseBean;

/**
 * A row of the detail tab drawn from the game's detail: its view type tells which part (the
 * description, the update, the details, the recommended or the company's games).
 */
public class GameDetailInfoRowBean extends BaseBean {

    public GameDetailBean gameDetail;

    public GameDetailInfoRowBean(GameDetailBean gameDetail, int viewType) {
        this.gameDetail = gameDetail;
        setViewType(viewType);
    }
}
