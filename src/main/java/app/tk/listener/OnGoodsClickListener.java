package app.tk.listener;

import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

/**
 * Told when a goods entry shown inside another entry's detail is clicked.
 */
public interface OnGoodsClickListener {

    void onGoodsClick(TkGoodsBean goods);
}
