package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import com.dalbera.archive.tk.bean.archive.TkArchiveBean;

/**
 * Uploads an archive of the signed-in user; the server answers with the archive it keeps.
 */
public class TkArchiveUploadRequest extends BaseRequest<TkArchiveBean> {

    public TkArchiveUploadRequest() {
        super("tk/archive/upload");
        put("token", UserSession.getInstance().getUserToken());
    }

    public TkArchiveUploadRequest setName(String name) {
        put("name", name);
        return this;
    }
}
