/*
 * Binds the share-to-download dialog from dlg_share_to_down: the close button, four platform
 * buttons, and the ad-free and watch-ad text choices.
 */
package binding.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

import app.ui.holder.ViewBinding;

/**
 * dlg_share_to_down: the close button, the platform buttons, and the ad-free and watch-ad choices.
 */
public final class ShareToDownHolder extends ViewBinding {
    public View root;
    public View close;
    public View facebook;
    public View twitter;
    public View reddit;
    public View whatsApp;
    /**
     * Declared as TextView, unlike the buttons above, so callers can set their text without a
     * cast.
     */
    public TextView adFree;
    public TextView watchAd;

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public ShareToDownHolder bindView(View view, View container, int viewType) {
        // The container is used as root when view is null; if both are null, the first lookup
        // throws NullPointerException.
        this.root = view != null ? view : container;
        this.close = this.root.findViewById(R.id.share_to_down_close);
        this.facebook = this.root.findViewById(R.id.share_to_down_facebook);
        this.twitter = this.root.findViewById(R.id.share_to_down_twitter);
        this.reddit = this.root.findViewById(R.id.share_to_down_reddit);
        this.whatsApp = this.root.findViewById(R.id.share_to_down_whatsapp);
        this.adFree = this.root.findViewById(R.id.share_to_down_ad_free);
        this.watchAd = this.root.findViewById(R.id.share_to_down_watch_ad);
        return this;
    }

    @Override
    public ShareToDownHolder inflate(LayoutInflater inflater) {
        return (ShareToDownHolder) inflate(inflater, R.layout.dlg_share_to_down, null, false);
    }
}
