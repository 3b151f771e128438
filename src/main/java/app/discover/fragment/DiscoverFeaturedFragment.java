package app.discover.fragment;

import android.content.Context;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.discover.presenter.DiscoverGamesPresenter;
import app.game.holder.GameItemHorizontalHolder;
import app.home.request.BespeakRequest;
import app.listener.DialogClickListener;
import app.listener.GameItemActionListener;
import app.page.bespeak.BespeakActionListener;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;

/**
 * The discover page's featured tab: the server's games, page by page; a tap opens a game's
 * detail page, and a game not out yet is pre-registered (after sign-in) as on the home feed.
 */
public class DiscoverFeaturedFragment extends RecycleLinearFragment<DiscoverGamesPresenter, GameInfoAndTagBean, FragmentRecyclerBinding> implements BespeakActionListener {

    @Override
    public int getItemLayout(Context context, int type) {
        return net.playmods.joker.R.layout.layout_download_horizontal_item;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int type) {
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(view, adapter);
        holder.setStatInfo(getPageName(), "discover", "list");
        holder.setItemCallback(new GameItemActionListener() {
            @Override
            public void onItemClicked(GameInfoAndTagBean bean) {
                AppNavigator.openGameDetail(activity, String.valueOf(bean.getGame().id));
            }
        });
        holder.setBespeakCallback(this);
        return holder;
    }

    @Override
    public void onBespeak(int position) {
        if (!LibApplication.instance.isLogin()) {
            LibApplication.instance.openLoginWithCallback(activity, () -> presenter.refresh());
            return;
        }
        BespeakGameItem bespeakInfo = getItems().get(position).bespeakInfo;
        new BespeakRequest(bespeakInfo.gameId, false).postRequest();
        new NoticeDialog.Builder(getContext())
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
        new NoticeDialog.Builder(getContext())
                .setTitleResId(R.string.playmods_dlg_ad_action_not_support_title)
                .setMessageResId(R.string.playmods_260_tips_cancel_pre_register)
                .setSecondButtonResId(R.string.playmods_260_btn_think_again)
                .setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v, BaseDialog dialog) {
                        BespeakGameItem bespeakInfo = getItems().get(position).bespeakInfo;
                        new BespeakRequest(bespeakInfo.gameId, true).postRequest();
                        bespeakInfo.myStatus = 1;
                        bespeakInfo.bespeakNum--;
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
}
