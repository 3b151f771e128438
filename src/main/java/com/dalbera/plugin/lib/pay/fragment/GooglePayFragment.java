/*
 * Shows the premium page and routes its clicks through aspects. showConfig builds one row per
 * plan, each with an ItemClickListener that stores the plan in selectedGood and then calls
 * launchPurchase. launchPurchase hands a join point to StatisticAspect's around advice, and
 * dispatchLaunch asks the presenter to pay for selectedGood. The records row's ActionClickListener
 * passes its click to AdManager's aroundClick, and its dispatchClick opens the billing records
 * page by class name. The remaining public methods update the status text or raise dialogs.
 */
package com.dalbera.plugin.lib.pay.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.aspect.AdManager;
import app.aspect.StatisticAspect;
import app.core.main.utils.navigation.AppNavigator;
import app.pay.bean.GoodBean;
import app.pay.bean.PayConfigBean;
import app.pay.dialog.GooglePaySingleDialog;
import app.pay.dialog.PayCheckDialog;
import app.pay.fragment.PayFragmentActionClickJoinPoint;
import app.pay.fragment.PayFragmentItemClickJoinPoint;
import app.pay.fragment.PayFragmentLaunchJoinPoint;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.FragmentGooglePayBinding;
import app.ui.launcher.ActivityLauncher;
import app.util.DialogManager;

import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.lib.pay.R;
import com.dalbera.plugin.lib.pay.presenter.GooglePayPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * The premium page: the plans, whether premium is on (only for a purchase billing reports), and
 * the billing records entry. A plan's click starts its purchase.
 */
public class GooglePayFragment extends BaseMvpFragment<GooglePayPresenter, FragmentGooglePayBinding> {

    /**
     * Built once in the static block; it describes launchPurchase's signature for the join point.
     */
    private static JoinPoint.StaticPart launchPart;
    /**
     * The StatisticMethod annotation of launchPurchase, looked up on the first call and then
     * reused.
     */
    private static Annotation launchAnnotation;

    /**
     * Set by a plan row's click before launchPurchase runs. While it is null, dispatchLaunch buys
     * nothing.
     */
    public GoodBean selectedGood;

    static {
        Factory factory = new Factory("GooglePayFragment.java", GooglePayFragment.class);
        // Modifier value 2 is private and return type void, matching launchPurchase as declared
        // below.
        launchPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "launchPurchase", "com.dalbera.plugin.lib.pay.fragment.GooglePayFragment", "", "", "", "void"), 1);
    }

    public static void start(Context context) {
        ActivityLauncher.startFragment(context, GooglePayFragment.class, LibApplication.instance.getString(R.string.pay_premium));
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        binding.records.setOnClickListener(new ActionClickListener(this));
    }

    public void showPremium(boolean premium) {
        binding.status.setText(premium ? R.string.pay_premium_active : R.string.pay_premium_inactive);
    }

    public void showConfig(PayConfigBean config) {
        // A null or empty notice clears the text.
        binding.notice.setText(TextUtils.isEmpty(config.notice) ? "" : config.notice);
        // Old rows are removed first, so repeated calls replace the plans and do not stack them.
        binding.goods.removeAllViews();
        // With no plan list the page shows no rows.
        if (config.goodList == null) {
            return;
        }
        for (GoodBean good : config.goodList) {
            TextView item = new TextView(context);
            // Padding is in raw pixels, not dp.
            item.setPadding(0, 24, 0, 24);
            item.setText(getString(R.string.pay_good_item, good.name, good.unitPrice));
            item.setOnClickListener(new ItemClickListener(this, good));
            binding.goods.addView(item);
        }
    }

    /**
     * The upgrade notice: Google Play billing is not there.
     */
    public void showBillingUnavailable() {
        DialogManager.getInstance().show(context, new GooglePaySingleDialog(context)
                .setIconResId(R.drawable.icon_google_pay_system_is_upgrade).setMessageRes(R.string.pay_billing_unavailable));
    }

    /**
     * After a purchase: asks whether the payment went through, with the feedback button.
     */
    public void showPayCheck() {
        DialogManager.getInstance().show(context, new PayCheckDialog(context));
    }

    @StatisticMethod(eventId = "Subscription", eventKey = "Subscription", eventValue = "订阅页发起支付")
    private void launchPurchase() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(launchPart, this, this);
        Annotation annotation = launchAnnotation;
        // getDeclaredMethod can reach the private method. Once found, the annotation is cached in
        // the static field for later calls.
        if (annotation == null) {
            annotation = GooglePayFragment.class.getDeclaredMethod("launchPurchase").getAnnotation(StatisticMethod.class);
            launchAnnotation = annotation;
        }
        // launchPurchase itself buys nothing; it passes this fragment and the join point to the
        // statistic aspect together with the annotation.
        StatisticAspect.aspectOf().aroundStatistic(new PayFragmentLaunchJoinPoint(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648), (StatisticMethod) annotation);
    }

    /**
     * Body of launchPurchase: buys the selected plan.
     */
    public static final void dispatchLaunch(GooglePayFragment fragment, JoinPoint joinPoint) {
        // Only the presenter starts the purchase; a missing selection does nothing.
        if (fragment.selectedGood != null) {
            fragment.presenter.pay(fragment.selectedGood);
        }
    }

    /**
     * The billing records entry.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart staticPart;

        static {
            Factory factory = new Factory("GooglePayFragment.java", ActionClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.lib.pay.fragment.GooglePayFragment$ActionClickListener", "android.view.View", "v", "", "void"), 2);
        }

        public final GooglePayFragment fragment;

        public ActionClickListener(GooglePayFragment fragment) {
            this.fragment = fragment;
        }

        public static final void dispatchClick(ActionClickListener listener, View v, JoinPoint joinPoint) {
            // Opens the billing records page by class name with its title and no arguments.
            AppNavigator.startFragment(listener.fragment.context, "app.pay.fragment.BillingRecordFragment",
                    LibApplication.instance.getString(R.string.playmods_201_pay_billing_record), null);
        }

        @Override
        public void onClick(View v) {
            try {
                // Each click builds a join point for this listener and view and hands it to
                // AdManager's around advice, not straight to dispatchClick.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                AdManager.aspectOf().aroundClick(new PayFragmentActionClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable, checked or not, leaves onClick unchanged and unwrapped.
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * A plan's row: selects it and starts its purchase.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart staticPart;

        static {
            Factory factory = new Factory("GooglePayFragment.java", ItemClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.lib.pay.fragment.GooglePayFragment$ItemClickListener", "android.view.View", "v", "", "void"), 3);
        }

        public final GooglePayFragment fragment;
        public final GoodBean good;

        public ItemClickListener(GooglePayFragment fragment, GoodBean good) {
            this.fragment = fragment;
            this.good = good;
        }

        public static final void dispatchClick(ItemClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
            // The plan must be stored before launchPurchase runs, since dispatchLaunch reads
            // selectedGood and not this listener's good.
            listener.fragment.selectedGood = listener.good;
            listener.fragment.launchPurchase();
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                // Same route as ActionClickListener, with this listener's own join point type.
                AdManager.aspectOf().aroundClick(new PayFragmentItemClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked Throwable is thrown without wrapping. The return
        // type only lets callers write throw, which tells the compiler control ends there.
        throw (T) thrown;
    }
}
