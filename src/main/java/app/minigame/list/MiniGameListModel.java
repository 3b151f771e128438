/*
 * Empty list presenter bound to MiniGameListPageView, adding nothing to its base.
 */
package app.minigame.list;

import app.platform.lib.presenter.list.ListPresenterBase;
import app.platform.main.view.minigame.MiniGameListPageView;

public class MiniGameListModel extends ListPresenterBase<MiniGameListPageView> {
}
