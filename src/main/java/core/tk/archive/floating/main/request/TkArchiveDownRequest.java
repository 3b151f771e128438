package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import com.dalbera.archive.tk.bean.archive.TkArchiveBean;

/**
 * Downloads an archive for the signed-in user; the server answers with the archive and lists it
 * among the user's downloaded ones.
 */
public class TkArchiveDownRequest extends BaseRequest<TkArchiveBean> {

    public TkArchiveDownRequest(String id) {
        super("tk/archive/down");
        put("token", UserSession.getInstance().getUserToken());
        put("id", id);
    }
}
