package app.game.contract;

import com.dalbera.lib.bean.game.VersionInfo;

import app.view.ListDataView;

/**
 * The version history page of a game.
 */
public interface UpdateLogContract extends ListDataView<VersionInfo> {
}
