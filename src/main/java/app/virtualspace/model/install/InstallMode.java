package app.virtualspace.model.install;

/**
 * State of the space's extension app (which runs the 32-bit games) on the phone: not installed,
 * installed but older than the app needs, or installed and ready (IDE: nothing to do).
 */
public enum InstallMode {
    INSTALL,
    UPDATE,
    IDE
}
