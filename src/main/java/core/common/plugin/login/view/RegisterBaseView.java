package core.common.plugin.login.view;

/**
 * The sign-up form as its presenter and the code countdown see it.
 */
public interface RegisterBaseView {

    /**
     * The send-code button shows the seconds left and takes no taps.
     */
    void showCountdown(int seconds);

    void resetSendCodeButton();
}
