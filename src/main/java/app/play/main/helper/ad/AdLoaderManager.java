package app.play.main.helper.ad;

import android.view.View;

import com.dalbera.android.bean.common.InitScreenBean;

import java.lang.ref.WeakReference;

/**
 * The splash screen's ad space: the view that shows the screen picture, and the ad area's click.
 */
public class AdLoaderManager {

    private static final AdLoaderManager INSTANCE = new AdLoaderManager();
    private WeakReference<View> screenView = new WeakReference<>(null);
    private InitScreenBean screen;

    public static AdLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * The view that shows the screen data once it comes.
     */
    public void bindView(View view) {
        screenView = new WeakReference<>(view);
        if (view != null && screen != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the screen data in the bound view.
     */
    public void showScreen(InitScreenBean screenBean) {
        screen = screenBean;
        View view = screenView.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on the ad area runs the listener.
     */
    public void setRetryListener(View adContainer, View.OnClickListener listener) {
        adContainer.setOnClickListener(listener);
    }

    /**
     * Forgets the splash's view and screen data.
     */
    public void release() {
        screenView = new WeakReference<>(null);
        screen = null;
    }
}
