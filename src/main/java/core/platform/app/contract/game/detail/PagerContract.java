package core.platform.app.contract.game.detail;

import com.dalbera.android.bean.data.GameDetailData;
import com.dalbera.lib.bean.EntityResponseBean;

/**
 * The game's detail page, told what its presenter loaded.
 */
public interface PagerContract {

    void onLoadSuccess(EntityResponseBean<GameDetailData> bean);

    void onLoadError(EntityResponseBean<GameDetailData> bean);

    void onFollowChanged(boolean followed);
}
