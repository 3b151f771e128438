package app.view.permission;

/**
 * The page that asks for access to a folder under Android/data through the document tree picker;
 * its presenter is AndroidDataPermissionPresenter.
 */
public interface AndroidDataPermissionView {
}
