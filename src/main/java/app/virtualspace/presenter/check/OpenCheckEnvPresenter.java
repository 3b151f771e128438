package app.virtualspace.presenter.check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bradaro.api.compatibility.VFPackageManager;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import app.ui.fragment.BaseFragment;
import app.ui.presenter.BasePresenter;
import app.util.ToastManager;
import app.virtualspace.model.callback.open.ExtAppCheckCallback;
import app.virtualspace.model.callback.open.LocalCheckCallback;
import app.virtualspace.open.check.OpenCheckExtAppFragment;
import app.virtualspace.open.check.OpenCheckLocalFragment;
import app.virtualspace.view.check.OpenCheckEnvView;

/**
 * The checks run before a game of the space opens, in order: the space is ready, the extension
 * app's check, the local version check; then the sandbox launches the game (its screen closes when
 * the game's stub screen is up). Without a game it only waits for the space to be ready. Waiting
 * runs only while the screen is in front.
 */
public class OpenCheckEnvPresenter extends BasePresenter<OpenCheckEnvView> {

    private static final long POLL_INTERVAL = 200;

    private static final int STATE_WAITING = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_LAUNCHED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String packageName;
    private boolean launch;
    private int state = STATE_WAITING;

    private final Runnable pollReady = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_WAITING || view == null) {
                return;
            }
            if (!VFPackageManager.get().isAllAppsReady()) {
                handler.postDelayed(this, POLL_INTERVAL);
                return;
            }
            onEnvReady();
        }
    };

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        packageName = arguments.getString("package_name");
        launch = arguments.getBoolean("data", false);
    }

    public void resumeCheck() {
        if (state != STATE_WAITING) {
            return;
        }
        view.setProgressText(R.string.vs_env_check_progress);
        handler.removeCallbacks(pollReady);
        handler.post(pollReady);
    }

    public void pauseCheck() {
        handler.removeCallbacks(pollReady);
    }

    private void onEnvReady() {
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        state = STATE_CHECKING;
        OpenCheckExtAppFragment.launchExtAppCheck(activity, packageName, launch, new ExtAppCheckCallback.Stub() {
            @Override
            public void proceed() {
                OpenCheckLocalFragment.launchLocalCheck(activity, packageName, new LocalCheckCallback.Stub() {
                    @Override
                    public void proceed() {
                        launchGame();
                    }
                });
            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    /**
     * Hands the game to the sandbox; a launch that cannot start closes the screen.
     */
    private void launchGame() {
        SpaceCore core = UIApp.getCore();
        if (core != null && core.launchApp(packageName)) {
            state = STATE_LAUNCHED;
            if (view != null) {
                view.setProgressText(R.string.vs_env_check_launching);
            }
            return;
        }
        ToastManager.getInstance().showToast(R.string.vs_env_check_not_ready);
        finish();
    }

    private void finish() {
        if (view instanceof BaseFragment) {
            ((BaseFragment<?>) view).finishFragment();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollReady);
        super.onDestroy();
    }
}
