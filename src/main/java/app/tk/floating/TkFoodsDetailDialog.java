/*
 * Fills the food dialog from a TkFoodsBean: the food's image, name and formatted description,
 * location and building, plus image and name slots for the first two goods in its list. Each goods
 * image gets a click listener that, through the click aspect, forwards its item to the
 * OnGoodsClickListener, read from this dialog via getListener at tap time. The close button
 * dismisses the dialog the same way.
 */
package app.tk.floating;

import app.image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.tk.listener.OnGoodsClickListener;
import app.ui.holder.TkFoodsDetailHolder;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.encyclopedias.TkFoodsBean;
import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

/**
 * Shows a food entry and its first two goods. setFoods must be called before onViewInit, which
 * reads foods without a null check. The goods listener is optional.
 */
public class TkFoodsDetailDialog extends BaseDialog<TkFoodsDetailHolder> {

    private TkFoodsBean foods;
    private OnGoodsClickListener listener;

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public void setFoods(TkFoodsBean foods) {
        this.foods = foods;
    }

    public TkFoodsDetailDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    /**
     * Static so the goods click listeners can read the private field; returns null until
     * setListener is called.
     */
    public static OnGoodsClickListener getListener(TkFoodsDetailDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onViewInit(View view) {
        binding.closeButton.setOnClickListener(new FoodsCloseClickListener(this));

        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(foods.image)
                .placeholder(R.color.color_bg)
                .setTarget(binding.image)
                .load();
        binding.name.setText(foods.name);
        // A list shorter than two throws here and is only logged. With one item, the first slot is
        // filled and get(1) fails, leaving the second slot empty; a null list fills neither. Items
        // past the second are never shown.
        try {
            final TkGoodsBean tkGoodsBean = foods.list.get(0);
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(tkGoodsBean.image)
                    .placeholder(R.color.color_bg)
                    .setTarget(binding.firstGoodsImage)
                    .load();
            binding.firstGoodsImage.setOnClickListener(new FirstGoodsClickListener(this, tkGoodsBean));
            binding.firstGoodsName.setText(tkGoodsBean.name);
            final TkGoodsBean tkGoodsBean1 = foods.list.get(1);
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(tkGoodsBean1.image)
                    .placeholder(R.color.color_bg)
                    .setTarget(binding.secondGoodsImage)
                    .load();
            binding.secondGoodsImage.setOnClickListener(new SecondGoodsClickListener(this, tkGoodsBean1));
            binding.secondGoodsName.setText(tkGoodsBean1.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These run after the catch, so the text fields are filled even when the goods slots
        // failed.
        binding.description.setText(formatString(R.string.playmods_tk_foods_detail_desc_format, foods.description));
        binding.location.setText(formatString(R.string.playmods_tk_foods_detail_location_format, foods.mapLocation));
        binding.building.setText(formatString(R.string.playmods_tk_foods_detail_building_format, foods.building));
        // A null or empty nickname hides the provider row.
        if (!TextUtils.isEmpty(foods.nickName)) {
            binding.provider.setVisibility(View.VISIBLE);
            binding.provider.setText(formatString(R.string.playmods_tk_info_provider, foods.nickName));
        } else {
            binding.provider.setVisibility(View.GONE);
        }
    }
}
