package app.play.main.contract.init;

import com.dalbera.android.bean.common.InitScreenBean;

/**
 * The splash screen, as its presenter sees it.
 */
public interface InitAdCallback {

    void onScreenInit(InitScreenBean screenBean);
}
