/*
 * Fills the egg dialog from a single TkEggBean. It binds the holder to the view, loads the image,
 * sets the content text, and shows the trigger location and provider rows only when their strings
 * are set.
 */
package app.tk.floating;

import app.image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.TkEggDetailHolder;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.encyclopedias.TkEggBean;

/**
 * Shows one egg entry. setEgg must be called before the view is ready, because onViewInit reads
 * egg fields with no null check.
 */
public class TkEggDetailDialog extends BaseDialog<TkEggDetailHolder> {

    public TkEggBean egg;

    public void setEgg(TkEggBean egg) {
        this.egg = egg;
    }

    public TkEggDetailDialog(Context context) {
        super(context);
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    @Override
    public void onViewInit(View view) {
        // Binding runs first because every later step writes through the holder's views.
        binding.bind(view);
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(egg.image)
                .placeholder(R.color.color_bg)
                .setTarget(binding.image)
                .load();
        binding.content.setText(egg.eggContent);
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // row; both branches set visibility explicitly.
        if (!TextUtils.isEmpty(egg.triggerLocation)) {
            binding.triggerLocation.setVisibility(View.VISIBLE);
            binding.triggerLocation.setText(formatString(R.string.playmods_tk_goods_detail_trigger_location, egg.triggerLocation));
        } else {
            binding.triggerLocation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(egg.nickName)) {
            binding.provider.setVisibility(View.VISIBLE);
            binding.provider.setText(formatString(R.string.playmods_tk_info_provider, egg.nickName));
        } else {
            binding.provider.setVisibility(View.GONE);
        }
    }
}
