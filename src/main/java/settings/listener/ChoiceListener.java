package settings.listener;

/**
 * The choice made in a two-button choice dialog.
 */
public interface ChoiceListener {
    void onConfirm();

    void onCancel();
}
