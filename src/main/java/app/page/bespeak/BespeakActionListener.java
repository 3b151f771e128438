package app.page.bespeak;

/**
 * Told when the pre-register button of a game row is tapped; the position is the row's.
 */
public interface BespeakActionListener {

    void onBespeak(int position);

    void onCancelBespeak(int position);
}
