/*
 * Fills the encyclopedia grid with easter eggs from their list request, showing each by its name
 * and image, and opens an egg detail dialog when one is clicked.
 */
package core.tk.archive.floating.main.presenter.encyclopedias;

import app.core.lib.network.request.BaseRequest;
import app.tk.floating.TkEggDetailDialog;

import com.dalbera.archive.tk.bean.encyclopedias.TkEggBean;

import core.tk.archive.floating.main.request.TkEggsListRequest;

import java.util.List;

/**
 * The easter eggs page of the encyclopedia.
 */
public class EggsPresenter extends EncyclopediasPresenter<TkEggBean> {

    @Override
    public BaseRequest<List<TkEggBean>> newRequest() {
        return new TkEggsListRequest();
    }

    @Override
    public String getName(TkEggBean entry) {
        return entry.name;
    }

    @Override
    public String getImage(TkEggBean entry) {
        return entry.image;
    }

    @Override
    public void showDetail(TkEggBean entry) {
        // Built on the context saved by attach; clicks can only reach here after attach, which
        // installs the adapter.
        TkEggDetailDialog dialog = new TkEggDetailDialog(context);
        dialog.setEgg(entry);
        dialog.show();
    }
}
