package app.play.main.presenter.interact;

import app.play.main.contract.interact.InteractAdCallback;
import app.ui.presenter.BasePresenter;

/**
 * The interactive ad page's presenter.
 */
public class InteractPresenter extends BasePresenter<InteractAdCallback> {
}
