/*
 * Screen that lists what can be cleared, lets the user select items and start clearing, and
 * updates its header, button and size view as the presenter reports progress. The presenter drives
 * it through the ClearContract callbacks. onStateChanged switches texts for state 7 and below or
 * locks the button at state 8. updateClearSize and setNoticeText refresh the header, and
 * onCleanFinished switches the screen to its finished look. List rows come from a view type, and
 * getItemLayout and createItemHolder must agree on each type. initView ends by calling Q9, which
 * runs through InterstitialAdManager together with the method's AdAction annotation.
 */
package app.ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;
import app.aspect.InterstitialAdManager;
import app.contract.settings.ClearContract;
import app.game.holder.GameItemHorizontalHolder;
import app.holder.clear.ClearFinishHolder;
import app.holder.clear.ClearItemHolder;
import app.holder.clear.ClearTitleEmptyHolder;
import app.holder.clear.ClearTitleSelectHolder;
import app.presenter.settings.AppClearPresenter;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.AppClearBinding;
import app.ui.presenter.BasePresenter;
import app.util.FormatUtils;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import com.dalbera.android.bean.clear.ClearInfo;
import com.dalbera.lib.R;
import com.dalbera.lib.annotation.AdAction;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.BaseBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class AppClearFragment extends RecycleLinearFragment<AppClearPresenter, BaseBean, AppClearBinding> implements ClearContract {

    /**
     * Static join point part for Q9, built once in the static initializer and read on every Q9
     * call.
     */
    private static JoinPoint.StaticPart showAdJoinPoint;

    /**
     * AdAction annotation of Q9. It stays null until the first Q9 call looks it up by reflection,
     * and later calls reuse it.
     */
    private static Annotation adAnnotationCache;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AppClearFragment.java", AppClearFragment.class);
        showAdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showAd", "com.dalbera.android.fragment.settings.AppClearFragment", "", "", "", "void"), 74);
    }

    /**
     * Lets AppClearClickListener reach the presenter field. The return type is BasePresenter, so
     * callers cast it to AppClearPresenter.
     */
    public static BasePresenter getPresenterOf(AppClearFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void onItemSelectChanged(ClearInfo data) {
        // Null items and zero-size items are ignored, so an entry with nothing to clear can never
        // be selected.
        if (data == null) {
            return;
        }
        if (data.size == 0L) {
            return;
        }
        // Flips select between 0 and 1: abs(0 - 1) = 1 and abs(1 - 1) = 0. The presenter then
        // recomputes the selection.
        data.select = Math.abs(data.select - 1);
        presenter.updateSelection(data);
    }

    @Override
    public void setNoticeText(String text) {
        // The notice is only set while the fragment is attached to its activity; otherwise the
        // call does nothing. The given text is inserted into the notice format string.
        if (isAdded()) {
            ((AppClearBinding) binding).noticeText.setText(LibApplication.instance
                    .getResources().getString(R.string.playmods_text_app_clear_notice_format, text));
        }
    }

    @Override
    public String getPageName() {
        return "AppClearFragment";
    }

    @Override
    public void showClearView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClearItemClick(ClearInfo data, int position) {
        presenter.clickItem(data);
    }

    @Override
    public int getActionBarLayoutId() {
        return net.playmods.joker.R.layout.actionbar_title_layout;
    }

    @Override
    public boolean isRefreshEnabled() {
        // The list is fixed, so pull-to-refresh and load-more are both off.
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getItemLayout(Context context, int type) {
        // Types 1 to 7 map to clear-list layouts: 1 is the title with nothing selected, 2 to 4 the
        // selectable title, 5 and 6 content items, and 7 the finished title. Any other type falls
        // back to the horizontal download item.
        switch (type) {
            case 1:
                return net.playmods.joker.R.layout.fragment_app_clear_title_no_select;
            case 2:
            case 3:
            case 4:
                return net.playmods.joker.R.layout.fragment_app_clear_title_has_select;
            case 5:
            case 6:
                return net.playmods.joker.R.layout.fragment_app_clear_content_item;
            case 7:
                return net.playmods.joker.R.layout.fragment_app_clear_finish_title;
            default:
                return net.playmods.joker.R.layout.layout_download_horizontal_item;
        }
    }

    @Override
    public void updateClearSize(long size) {
        ((AppClearBinding) binding).clearSizeView.setClearSize(size);
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // The list gets a rounded white background, and the action bar is made transparent so the
        // clear header shows through.
        recyclerView.setBackgroundResource(R.drawable.shape_white_round_10);
        actionBar.applyTransparentStyle();
        ((AppClearBinding) binding).actionButton.setText(R.string.playmods_text_app_clear_btn_stop);
        ((AppClearBinding) binding).actionButton.setOnClickListener(new AppClearClickListener(this));
        // Starts the ad flow each time the view is set up, after the button and list are ready.
        Q9();
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int type) {
        // Must stay in step with getItemLayout, building the holder that fits each layout. Content
        // items get the presenter's clear and selected item lists so they can show and change
        // selection. Any other type falls back to a game row holder with a transparent selector
        // background.
        switch (type) {
            case 1:
                return new ClearTitleEmptyHolder(view, adapter);
            case 2:
            case 3:
            case 4:
                return new ClearTitleSelectHolder(view, adapter).setFragment(this);
            case 5:
            case 6:
                return new ClearItemHolder(view, adapter).setClearItems(presenter.getClearItems())
                        .setSelectedItems(presenter.getSelectedItems()).setFragment(this);
            case 7:
                return new ClearFinishHolder(view, adapter);
            default:
                return new GameItemHorizontalHolder(view, adapter)
                        .setBackgroundRes(R.drawable.drawable_selector_transparent);
        }
    }

    // Shows the interstitial ad; the name is looked up by reflection below.
    @AdAction(adType = AdSlot.INTERSTITIAL, configType = AdConfigType.clean)
    public void Q9() {
        try {
            // Join point for this call, with this fragment as both the executing object and the
            // target.
            JoinPoint joinPoint = Factory.makeJP(showAdJoinPoint, this, this);
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
            Object[] paramObjects = new Object[]{this, joinPoint};
            // Closure holding the fragment and join point. Proceeding through it runs
            // onShowAdInvoked.
            ProceedingJoinPoint proceedingJoinPoint = new AppClearShowAdInvoker(paramObjects).linkClosureAndJoinPoint(69648);
            AdAction adAnnotation = (AdAction) adAnnotationCache;
            // The reflective lookup of the annotation happens only while the cache is null, so it
            // is paid once per process.
            if (adAnnotation == null) {
                adAnnotation = AppClearFragment.class.getDeclaredMethod("Q9").getAnnotation(AdAction.class);
                adAnnotationCache = adAnnotation;
            }
            // The manager gets both the closure and the annotation's adType INTERSTITIAL and
            // configType clean.
            interstitialAdManager.execute(proceedingJoinPoint, adAnnotation);
        } catch (Throwable t) {
            // Any throwable, including a reflection failure from getDeclaredMethod, is rethrown
            // unchanged and unwrapped.
            throw rethrow(t);
        }
    }

    // Body of the advised Q9; it has nothing to do itself.
    public static final void onShowAdInvoked(AppClearFragment fragment, JoinPoint joinPoint) {
    }

    /**
     * Switches to the finished look: the first background is shown, the button and notice are
     * hidden, and the size animation is reset. The size view shows the freed size formatted by
     * FormatUtils, and the list turns INVISIBLE, which keeps its layout space.
     */
    @Override
    public void onCleanFinished(long size) {
        ((AppClearBinding) binding).clearBackground.setBackgroundResource(R.drawable.shape_app_clear_bg_1);
        ((AppClearBinding) binding).actionButton.setVisibility(View.GONE);
        ((AppClearBinding) binding).clearSizeView.resetAnimation();
        ((AppClearBinding) binding).clearSizeView.setText(LibApplication.instance
                .getResources().getString(R.string.playmods_text_app_clear_tip_clean_up_end, FormatUtils.formatSize(size)));
        ((AppClearBinding) binding).noticeText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClearItemUpdated(ClearInfo item) {
        // Hands the changed item back to the presenter so it can refresh that entry.
        presenter.refreshItem(item);
    }

    @Override
    public void onStateChanged(int state) {
        // State 7 shows the second background, the clear button label and the total found. Any
        // state below 7 only shows the recommended-cleaning text. State 8 makes the button
        // unclickable. Any state above 8 changes nothing.
        if (state == 7) {
            ((AppClearBinding) binding).clearBackground.setBackgroundResource(R.drawable.shape_app_clear_bg_2);
            ((AppClearBinding) binding).actionButton.setText(R.string.playmods_text_app_clear_btn_clear);
            ((AppClearBinding) binding).clearSizeView.setText(R.string.playmods_text_app_clear_tip_clean_up);
            ((AppClearBinding) binding).noticeText.setGravity(Gravity.CENTER);
            ((AppClearBinding) binding).noticeText.setText(LibApplication.instance
                    .getResources().getString(R.string.playmods_text_app_clear_tip_were_found,
                            FormatUtils.formatSize(presenter.getTotalSize())));
            // The size view gets the same total that the notice text above reports.
            updateClearSize(presenter.getTotalSize());
        } else if (state < 7) {
            ((AppClearBinding) binding).clearSizeView.setText(R.string.playmods_text_app_clear_tip_recommended_cleaning);
        } else if (state == 8) {
            ((AppClearBinding) binding).actionButton.setClickable(false);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
