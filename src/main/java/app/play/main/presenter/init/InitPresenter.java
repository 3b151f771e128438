package app.play.main.presenter.init;

import app.play.main.contract.init.InitAdCallback;
import app.ui.presenter.BasePresenter;

/**
 * The splash screen's presenter.
 */
public class InitPresenter extends BasePresenter<InitAdCallback> {
}
