package app.play.vs.space.home.data.edit;

/**
 * Whether the virtual space's app grid is in edit mode.
 */
public class EditModeManager {

    private static final EditModeManager instance = new EditModeManager();
    private boolean editing;

    public static EditModeManager getInstance() {
        return instance;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
