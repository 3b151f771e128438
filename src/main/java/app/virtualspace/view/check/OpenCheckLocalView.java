package app.virtualspace.view.check;

import app.virtualspace.manager.installer.AppInstaller;
import app.virtualspace.model.callback.open.LocalCheckCallback;

/**
 * The local version check's screen: it answers its caller itself and hears how the reinstall into
 * the space ends.
 */
public interface OpenCheckLocalView extends LocalCheckCallback, AppInstaller.OnInstallListener {

    @Override
    void proceed();
}
