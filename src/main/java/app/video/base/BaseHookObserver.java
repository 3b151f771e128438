package app.video.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the video players shown in a page: the page pauses them when they scroll out of sight.
 */
public abstract class BaseHookObserver extends Fragment {

    public abstract void pause();
}
