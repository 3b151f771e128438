package pay.order;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import java.util.List;

/**
 * Sends a feedback (its text and the paths of its pictures) to the server.
 */
public class FeedbackRequest extends BaseRequest<Object> {

    public FeedbackRequest(String content, List<String> images) {
        super("feedback");
        put("token", UserSession.getInstance().getUserToken());
        put("content", content);
        put("images", images);
    }
}
