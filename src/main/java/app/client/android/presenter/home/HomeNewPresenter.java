package app.client.android.presenter.home;

import app.client.android.contract.home.HomeNewContract;
import app.ui.presenter.BasePresenter;

/**
 * Presenter of the home page built from the asset files; the page reads its sections itself.
 */
public class HomeNewPresenter extends BasePresenter<HomeNewContract> {
}
