package app.tk.floating;

import app.image.ImageLoader;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.TkImageTextHolder;

import com.dalbera.archive.tk.R;

/**
 * Shows one image with a line of text. Set the text and image URL before the view is ready,
 * because onViewInit reads them only once.
 */
public class TkImageTextDialog extends BaseDialog<TkImageTextHolder> {

    private String text;
    private String imageUrl;

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public TkImageTextDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public void onViewInit(View view) {
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(imageUrl)
                .placeholder(R.color.color_bg)
                .setTarget(binding.image)
                .load();
        binding.text.setText(text);
    }
}
