package app.mods.presenter;

import app.mods.view.RequestModsSucHeaderView;
import app.ui.presenter.BasePresenter;

/**
 * The request result header loads nothing: its fragment is told the result.
 */
public class RequestModsSucHeaderPresenter extends BasePresenter<RequestModsSucHeaderView> {
}
