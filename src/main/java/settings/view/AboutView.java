package settings.view;

/**
 * The about page, as its presenter sees it.
 */
public interface AboutView {
}
