/*
 * Fills the encyclopedia grid with goods from their list request, showing each by its name and
 * image, and opens a goods detail dialog when one is clicked.
 */
package core.tk.archive.floating.main.presenter.encyclopedias;

import app.core.lib.network.request.BaseRequest;
import app.tk.floating.TkGoodsDetailDialog;

import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

import core.tk.archive.floating.main.request.TkGoodsListRequest;

import java.util.List;

/**
 * The goods page of the encyclopedia.
 */
public class GoodsPresenter extends EncyclopediasPresenter<TkGoodsBean> {

    @Override
    public BaseRequest<List<TkGoodsBean>> newRequest() {
        return new TkGoodsListRequest();
    }

    @Override
    public String getName(TkGoodsBean entry) {
        return entry.name;
    }

    @Override
    public String getImage(TkGoodsBean entry) {
        return entry.image;
    }

    @Override
    public void showDetail(TkGoodsBean entry) {
        // Builds a new dialog for each click, using the context saved by attach.
        TkGoodsDetailDialog dialog = new TkGoodsDetailDialog(context);
        dialog.setGoods(entry);
        dialog.show();
    }
}
