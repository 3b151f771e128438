package app.game.presenter;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.android.bean.game.comment.CommentStarBean;
import com.dalbera.lib.bean.EntityResponseBean;

import app.core.lib.network.callback.DataCallback;
import app.game.contract.CommentContract;
import app.game.request.CommentListRequest;
import app.game.request.CommentStarRequest;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads a game's comments page by page, in the chosen language (all languages until one is
 * chosen), and the stars of its comments for the header.
 */
public class CommentPresenter extends PagedListPresenter<CommentContract, CommentItemBean> {

    private String gameId;
    private String lang;
    private int page = 1;

    /**
     * Loads the stars and the first page of the game's comments.
     */
    public void loadComments(String gameId) {
        this.gameId = gameId;
        new CommentStarRequest(gameId).setCallback(new DataCallback<CommentStarBean>() {
            @Override
            public void onSuccess(EntityResponseBean<CommentStarBean> response) {
                if (isViewAttached()) {
                    view.bindStar(response.data);
                }
            }
        }).postRequest();
        refresh();
    }

    /**
     * Loads the first page again in the language (empty for all languages).
     */
    public void changeLanguage(String lang) {
        this.lang = lang;
        refresh();
    }

    public void reloadData() {
        refresh();
    }

    @Override
    public void loadPage(int page) {
        this.page = page;
        super.loadPage(page);
    }

    /**
     * Nothing is asked until the game is known.
     */
    @Override
    public void requestData() {
        if (gameId == null) {
            return;
        }
        new CommentListRequest(gameId, lang, page).setCallback(arrayCallback).postRequest();
    }
}
