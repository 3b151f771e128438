/*
 * Binds the share-image dialog from dlg_share_image. bindView resolves the close, platform, save
 * and more buttons, then fills the nested Content with the card's container, icon, title, name,
 * recommendation text and QR code. Content is created together with the holder, so its fields stay
 * null until bindView runs, or when the layout lacks one of the ids.
 */
package binding.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.lib.R;

import app.ui.holder.ViewBinding;

/**
 * dlg_share_image: the game's share card (content) with the platform, save, more and close
 * buttons around it.
 */
public final class ShareImageHolder extends ViewBinding {
    public View root;
    public View close;
    public View facebook;
    public View twitter;
    public View reddit;
    public View whatsApp;
    public View save;
    public View more;
    /**
     * Created eagerly so bindView can fill its fields directly, without a null check.
     */
    public Content content = new Content();

    /**
     * The card drawn into the shared picture.
     */
    public static final class Content {
        public View container;
        public ImageView icon;
        public TextView title;
        public TextView name;
        public TextView recommend;
        public ImageView qrCode;
    }

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public ShareImageHolder bindView(View view, View container, int viewType) {
        // When no view is given, the container becomes the root, so views already in it can be
        // bound. Every lookup below searches from this root.
        this.root = view != null ? view : container;
        this.close = this.root.findViewById(R.id.share_image_close);
        this.facebook = this.root.findViewById(R.id.share_image_facebook);
        this.twitter = this.root.findViewById(R.id.share_image_twitter);
        this.reddit = this.root.findViewById(R.id.share_image_reddit);
        this.whatsApp = this.root.findViewById(R.id.share_image_whatsapp);
        this.save = this.root.findViewById(R.id.share_image_save);
        this.more = this.root.findViewById(R.id.share_image_more);
        // The card's views are searched from the whole root, not from the content container, so
        // they are found wherever they sit in the layout.
        this.content.container = this.root.findViewById(R.id.share_image_content);
        this.content.icon = this.root.findViewById(R.id.share_image_icon);
        this.content.title = this.root.findViewById(R.id.share_image_content_title);
        this.content.name = this.root.findViewById(R.id.share_image_name);
        this.content.recommend = this.root.findViewById(R.id.share_image_recommend);
        this.content.qrCode = this.root.findViewById(R.id.share_image_qr_code);
        return this;
    }

    @Override
    public ShareImageHolder inflate(LayoutInflater inflater) {
        return (ShareImageHolder) inflate(inflater, R.layout.dlg_share_image, null, false);
    }
}
