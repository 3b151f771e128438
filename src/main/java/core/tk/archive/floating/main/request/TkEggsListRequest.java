package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.archive.tk.bean.encyclopedias.TkEggBean;

import java.util.List;

/**
 * All easter eggs of the game tool's encyclopedia.
 */
public class TkEggsListRequest extends BaseRequest<List<TkEggBean>> {

    public TkEggsListRequest() {
        super("tk/eggs/list");
    }
}
