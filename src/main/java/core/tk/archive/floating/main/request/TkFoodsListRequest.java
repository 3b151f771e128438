package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.archive.tk.bean.encyclopedias.TkFoodsBean;

import java.util.List;

/**
 * All recipes of the game tool's encyclopedia, each with its goods.
 */
public class TkFoodsListRequest extends BaseRequest<List<TkFoodsBean>> {

    public TkFoodsListRequest() {
        super("tk/foods/list");
    }
}
