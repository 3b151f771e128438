package app.presenter.settings;

import app.contract.settings.DlgTestContract;
import app.ui.presenter.BasePresenter;

/**
 * The dialog test page's presenter: the page opens its dialogs itself and loads nothing.
 */
public class DlgTestPresenter extends BasePresenter<DlgTestContract> {
}
