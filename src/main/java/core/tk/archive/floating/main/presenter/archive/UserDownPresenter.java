package core.tk.archive.floating.main.presenter.archive;

import core.tk.archive.floating.main.request.TkArchiveListRequest;

/**
 * The archives the signed-in user has downloaded.
 */
public class UserDownPresenter extends ArchiveListPresenter {

    @Override
    public String getListPath() {
        return TkArchiveListRequest.DOWNLOADED;
    }
}
