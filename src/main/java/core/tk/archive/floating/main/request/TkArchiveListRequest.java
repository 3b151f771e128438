/*
 * Requests one of the signed-in user's archive lists; the server path passed in picks which one.
 */
package core.tk.archive.floating.main.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import com.dalbera.archive.tk.bean.archive.TkArchiveBean;

import java.util.List;

/**
 * The signed-in user's archives: those uploaded ("tk/archive/upload/list") or those downloaded
 * ("tk/archive/down/list").
 */
public class TkArchiveListRequest extends BaseRequest<List<TkArchiveBean>> {

    public static final String UPLOADED = "tk/archive/upload/list";
    public static final String DOWNLOADED = "tk/archive/down/list";

    /**
     * The session token is read once, here, so each request carries the token that was current
     * when the request was built.
     */
    public TkArchiveListRequest(String path) {
        super(path);
        put("token", UserSession.getInstance().getUserToken());
    }
}
