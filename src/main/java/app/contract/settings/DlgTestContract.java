package app.contract.settings;

/**
 * The dialog test page (the settings page's easter egg).
 */
public interface DlgTestContract {
}
