/*
 * Binds the share sheet: bind looks up each of the eight buttons under one root, and inflate loads
 * dlg_share through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_share: the share sheet's platform and action buttons.
 */
public final class ShareDialogBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * The buttons are kept as plain Views, so any view type can carry these ids without a cast
     * failing.
     */
    public View facebookButton;
    public View twitterButton;
    public View redditButton;
    public View whatsappButton;
    public View copyLinkButton;
    public View actionButton;
    public View shareMoreButton;
    public View systemShareButton;

    @Override
    public ShareDialogBinding bind(View view, View container, int type) {
        // Falls back to the container when view is null.
        this.root = (LinearLayout) (view != null ? view : container);
        // A button whose id is absent from the layout is left null, so callers must check before
        // setting listeners.
        this.facebookButton = this.root.findViewById(R.id.dlg_share_facebook);
        this.twitterButton = this.root.findViewById(R.id.dlg_share_twitter);
        this.redditButton = this.root.findViewById(R.id.dlg_share_reddit);
        this.whatsappButton = this.root.findViewById(R.id.dlg_share_whatsapp);
        this.copyLinkButton = this.root.findViewById(R.id.dlg_share_copy_link);
        this.actionButton = this.root.findViewById(R.id.dlg_share_action);
        this.shareMoreButton = this.root.findViewById(R.id.dlg_share_more);
        this.systemShareButton = this.root.findViewById(R.id.dlg_share_system);
        return this;
    }

    @Override
    public ShareDialogBinding inflate(LayoutInflater inflater) {
        return (ShareDialogBinding) inflate(inflater, R.layout.dlg_share);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
