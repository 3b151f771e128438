package settings.presenter;

import app.ui.presenter.BasePresenter;
import settings.view.AboutView;

/**
 * The about page's presenter: the page shows only what the app already knows, so it loads nothing.
 */
public class AboutPresenter extends BasePresenter<AboutView> {
}
