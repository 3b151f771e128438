/*
 * Handles the pre-register and cancel buttons of a game list row. A signed-out tap on pre-register
 * opens sign-in and refreshes the list through the presenter afterwards. Otherwise the request is
 * posted, the row's bespeak info is changed in place and the adapter redraws. A cancel asks for
 * confirmation first and changes the row only when the confirm button is pressed.
 */
package app.page.bespeak;

import android.app.Activity;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.home.request.BespeakRequest;
import app.listener.DialogClickListener;
import app.ui.presenter.PagedListPresenter;

/**
 * Pre-registers the game of a list page's row, as the home feed's rows do: signed out, the sign-in
 * page opens and the list reloads after it; a cancel is confirmed first.
 */
public class GameRowBespeakListener implements BespeakActionListener {

    private final Activity activity;
    private final PagedListPresenter presenter;
    private final BaseRecyclerAdapter<GameInfoAndTagBean> adapter;

    public GameRowBespeakListener(Activity activity, PagedListPresenter presenter, BaseRecyclerAdapter<GameInfoAndTagBean> adapter) {
        this.activity = activity;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void onBespeak(int position) {
        if (!LibApplication.instance.isLogin()) {
            // After sign-in the list reloads, so each row's status is read again for the signed-in
            // user; the tap itself is not repeated.
            LibApplication.instance.openLoginWithCallback(activity, () -> presenter.refresh());
            return;
        }
        BespeakGameItem bespeakInfo = adapter.getItems().get(position).bespeakInfo;
        // No callback is set on the request, so the row is marked pre-registered and its count
        // raised right here, whatever the server answers.
        new BespeakRequest(bespeakInfo.gameId, false).postRequest();
        new NoticeDialog.Builder(activity)
                .setTitleResId(R.string.playmods_260_title_pre_register_successfully)
                .setMessageResId(R.string.playmods_260_tips_pre_register_successfully)
                .setThirdButtonResId(R.string.playmods_text_ok)
                .show();
        bespeakInfo.myStatus = BespeakGameItem.STATUS_BESPOKE;
        bespeakInfo.bespeakNum++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelBespeak(int position) {
        new NoticeDialog.Builder(activity)
                .setTitleResId(R.string.playmods_dlg_ad_action_not_support_title)
                .setMessageResId(R.string.playmods_260_tips_cancel_pre_register)
                .setSecondButtonResId(R.string.playmods_260_btn_think_again)
                .setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v, BaseDialog dialog) {
                        // The row is looked up again when confirm is pressed, using the position
                        // captured at the original tap.
                        BespeakGameItem bespeakInfo = adapter.getItems().get(position).bespeakInfo;
                        new BespeakRequest(bespeakInfo.gameId, true).postRequest();
                        bespeakInfo.myStatus = 1;
                        // The count drops by one, the reverse of the raise in onBespeak.
                        bespeakInfo.bespeakNum--;
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
}
