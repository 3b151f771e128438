/*
 * Lists GameInfoAndTagBean rows with pre-register buttons; a tap on a row opens that game's detail
 * page. Rows use EditionBespeakViewHolder, which reports button taps back through
 * BespeakActionListener. onBespeak and onCancelBespeak send the request through EditionPresenter,
 * then edit the row's bespeakInfo in place and redraw, so the count and status change without a
 * reload. A footer view, added once the list has rows, loads the next page through
 * EditionClickListener and refreshData.
 */
package app.game.detail;

import app.game.contract.EditionContract;
import app.game.holder.detail.EditionBespeakViewHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.game.presenter.EditionPresenter;
import app.page.bespeak.BespeakActionListener;
import app.ui.analytics.Analytics;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;
import app.listener.DialogClickListener;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.widget.recycler.BottomLoadingView;

/**
 * 预约界面
 */
public class GameDetailEditionFragment extends RecycleLinearFragment<EditionPresenter, GameInfoAndTagBean, FragmentRecyclerBinding> implements EditionContract, BespeakActionListener {

    /**
     * Static entry used by the click body in EditionClickListener; it just asks the base for the
     * next page.
     */
    public static void refreshData(GameDetailEditionFragment fragment) {
        fragment.loadNextPage();
    }

    @Override
    public String getPageName() {
        return "GameDetailEditionFragment";
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        return net.playmods.joker.R.layout.fragment_game_detail_edition_item;
    }

    @Override
    public void initView(View root, LayoutInflater inflater) {
        super.initView(root, inflater);
        this.recyclerView.setDividerHeight(0);
        this.recyclerView.setHorizontalDrawable(null);
        this.startLoading();
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View item, int viewType) {
        EditionBespeakViewHolder editionBespeakViewHolder = new EditionBespeakViewHolder(item, this.adapter);
        editionBespeakViewHolder.setBespeakListener(this);
        return editionBespeakViewHolder;
    }

    @Override
    public void showBottomTip() {
        // With no rows the base tip is used; the custom footer appears only once data exists.
        if (this.dataList.isEmpty()) {
            super.showBottomTip();
            return;
        }
        // Inflated and attached on first use only, so repeated calls reuse the same footer rather
        // than adding another.
        if (this.bottomView == null) {
            this.bottomView = (BottomLoadingView) inflater.inflate(com.dalbera.video.R.layout.layout_bottom_view, null);
            this.bottomView.setOnClickListener(new EditionClickListener(this));
            this.recyclerView.addFooterView(this.bottomView);
        }
        this.bottomView.setShowNone(R.string.playmods_text_game_detail_edition_bottom_tip);
    }

    @Override
    public void onItemClick(View view, int position, GameInfoAndTagBean bean) {
        if (bean == null) {
            return;
        }
        // The detail page is opened with the tapped game's numeric id as a string, then the tap is
        // logged.
        AppNavigator.openGameDetail(this.activity, String.valueOf(bean.getGame().id));
        Analytics.clickEdition();
    }

    @Override
    public void onBespeak(int pos) {
        // Logged in: book, confirm with a dialog, and mark the row locally as myStatus 2 with one
        // more booking, all in this call. Logged out: open login and refresh the whole list from
        // the presenter when login calls back.
        if (LibApplication.instance.isLogin()) {
            // 点击了预约按钮 现在变成已预约
            this.presenter.bespeak(this.getDataList().get(pos).bespeakInfo.gameId);
            this.showPreRegisterSuccess();
            this.getDataList().get(pos).bespeakInfo.myStatus = 2;
            this.getDataList().get(pos).bespeakInfo.bespeakNum++;
            this.adapter.notifyDataSetChanged();
        } else {
            Runnable runnable = () -> this.refreshList();
            LibApplication.instance.openLoginWithCallback(this.activity, runnable);
        }

    }

    private void refreshList() {
        presenter.refresh();
    }

    private void showPreRegisterSuccess() {
        new NoticeDialog.Builder(this.getContext()).setTitleResId(R.string.playmods_260_title_pre_register_successfully).setMessageResId(R.string.playmods_260_tips_pre_register_successfully).setThirdButtonResId(R.string.playmods_text_ok).show();
    }

    @Override
    public void onCancelBespeak(int pos) {
        // 点击了已预约按钮 现在变成预约
        this.showCancelPreRegister(pos);
    }

    /**
     * pos is read when the confirm button is pressed, so whatever row sits at that index then is
     * cancelled and set to myStatus 1 with one fewer booking; the think-again button gets no
     * listener here.
     */
    private void showCancelPreRegister(int pos) {
        new NoticeDialog.Builder(this.getContext()).setTitleResId(R.string.playmods_dlg_ad_action_not_support_title).setMessageResId(R.string.playmods_260_tips_cancel_pre_register).setSecondButtonResId(R.string.playmods_260_btn_think_again).setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view, BaseDialog dialog) {
                        // 调用取消预约接口，已预约变为预约，预约量减1
                        ((EditionPresenter) presenter).cancelBespeak(getDataList().get(pos).bespeakInfo.gameId);
                        getDataList().get(pos).bespeakInfo.myStatus = 1;
                        getDataList().get(pos).bespeakInfo.bespeakNum--;
                        adapter.notifyDataSetChanged();
                    }
                }).show();
    }

}
