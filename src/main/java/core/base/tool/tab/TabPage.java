package core.base.tool.tab;

/**
 * A page shown under a tab of a TabLayout: the layout shows the page of the picked tab and hides
 * the others.
 */
public interface TabPage {

    void setVisibility(int visibility);

    /**
     * The page has been brought on screen.
     */
    void show();
}
