package app.view.permission;

/**
 * The page that asks for access to Android/data or Android/obb through the document tree picker;
 * its presenter is ObbDataPermissionPresenter.
 */
public interface ObbDataPermissionView {
}
