/*
 * Binds the splash screen's views from fragment_init. inflate loads the layout with no parent, and
 * bindView keeps the given view as root, which getView returns, and looks up each child by its id.
 */
package binding.layout.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.lib.R;

import app.ui.holder.ViewBinding;

/**
 * The splash screen: its picture, the ad area with its container, the skip button and the website
 * line.
 */
public final class InitBinding extends ViewBinding {
    public View root;
    public ImageView splashView;
    public FrameLayout adLayout;
    public FrameLayout adContainer;
    public TextView skipView;
    public TextView websiteView;

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public InitBinding bindView(View view, View container, int viewType) {
        // The root is stored as given; findViewById returns null for any id the layout lacks, so
        // each field below may be null in that case.
        this.root = view;
        this.splashView = view.findViewById(R.id.splash_view);
        this.adLayout = view.findViewById(R.id.ad_layout);
        this.adContainer = view.findViewById(R.id.ad_container);
        this.skipView = view.findViewById(R.id.skip_view);
        this.websiteView = view.findViewById(R.id.website_view);
        return this;
    }

    @Override
    public InitBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then casts the base class's result back
        // to this type.
        return (InitBinding) this.inflate(inflater, R.layout.fragment_init, null, false);
    }
}
