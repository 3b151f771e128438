/*
 * Fills the encyclopedia grid with recipes, showing each by its own name and image fields.
 * Clicking a recipe opens its detail dialog, and clicking a goods inside that dialog opens a goods
 * detail dialog on top of it. Both dialogs are built with the context saved by attach.
 */
package core.tk.archive.floating.main.presenter.encyclopedias;

import app.core.lib.network.request.BaseRequest;
import app.tk.floating.TkFoodsDetailDialog;
import app.tk.floating.TkGoodsDetailDialog;
import app.tk.listener.OnGoodsClickListener;

import com.dalbera.archive.tk.bean.encyclopedias.TkFoodsBean;
import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

import core.tk.archive.floating.main.request.TkFoodsListRequest;

import java.util.List;

/**
 * The recipes page of the encyclopedia. A recipe's detail opens the detail of a goods clicked in
 * it.
 */
public class FoodsPresenter extends EncyclopediasPresenter<TkFoodsBean> {

    @Override
    public BaseRequest<List<TkFoodsBean>> newRequest() {
        return new TkFoodsListRequest();
    }

    @Override
    public String getName(TkFoodsBean entry) {
        return entry.name;
    }

    @Override
    public String getImage(TkFoodsBean entry) {
        return entry.image;
    }

    @Override
    public void showDetail(TkFoodsBean entry) {
        TkFoodsDetailDialog dialog = new TkFoodsDetailDialog(context);
        dialog.setFoods(entry);
        // Each goods click builds and shows a new goods dialog, so repeated clicks open one dialog
        // per click.
        dialog.setListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(TkGoodsBean goods) {
                TkGoodsDetailDialog goodsDialog = new TkGoodsDetailDialog(context);
                goodsDialog.setGoods(goods);
                goodsDialog.show();
            }
        });
        dialog.show();
    }
}
