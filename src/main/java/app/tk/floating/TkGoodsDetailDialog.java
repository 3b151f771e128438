/*
 * Fills the goods dialog from one TkGoodsBean. It binds the holder, wires the close button through
 * GoodsCloseClickListener, loads the image, and sets the name and the formatted description,
 * location and building, showing the provider row only for a non-empty nickname.
 */
package app.tk.floating;

import app.image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.TkGoodsDetailHolder;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

/**
 * Shows one goods entry. setGoods must be called before onViewInit, which reads goods fields with
 * no null check.
 */
public class TkGoodsDetailDialog extends BaseDialog<TkGoodsDetailHolder> {

    public TkGoodsBean goods;

    public void setGoods(TkGoodsBean goods) {
        this.goods = goods;
    }

    public TkGoodsDetailDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public void onViewInit(View view) {
        binding.bind(view);
        // The close tap reaches dismiss only if the click aspect proceeds.
        binding.closeButton.setOnClickListener(new GoodsCloseClickListener(this));
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(goods.image)
                .placeholder(R.color.color_bg)
                .setTarget(binding.image)
                .load();
        binding.name.setText(goods.name);
        // Reuses the food dialog's format strings, so goods and food text read the same.
        binding.description.setText(formatString(R.string.playmods_tk_foods_detail_desc_format, goods.description));
        binding.location.setText(formatString(R.string.playmods_tk_foods_detail_location_format, goods.mapLocation));
        binding.building.setText(formatString(R.string.playmods_tk_foods_detail_building_format, goods.building));
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the provider row.
        if (!TextUtils.isEmpty(goods.nickName)) {
            binding.provider.setVisibility(View.VISIBLE);
            binding.provider.setText(formatString(R.string.playmods_tk_info_provider, goods.nickName));
        } else {
            binding.provider.setVisibility(View.GONE);
        }
    }
}
