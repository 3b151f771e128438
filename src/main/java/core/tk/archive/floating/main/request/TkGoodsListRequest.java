package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

import java.util.List;

/**
 * All goods entries of the game tool's encyclopedia.
 */
public class TkGoodsListRequest extends BaseRequest<List<TkGoodsBean>> {

    public TkGoodsListRequest() {
        super("tk/goods/list");
    }
}
