/*
 * Offers a share prompt tied to a download. checkShareFlag asks the server for share info for the
 * game; if the download's shareFlag is set, it fills in that info and shows the dialog, directly
 * or after handing a show runnable to ShareImageDialog.shareAsImage. Otherwise, or on failure, the
 * listener is told. In the dialog, the ad-free button dismisses it and reaches
 * startGooglePayActivity through the statistic aspect, while the watch-ad button reaches
 * onWatchAd. Both buttons pass through AdManager's click aspect first.
 */
package app.share.dialog;

import binding.ui.holder.ShareToDownHolder;

import app.core.main.network.request.share.ShareFlagRequest;
import app.aspect.StatisticAspect;
import app.util.DialogManager;
import app.util.Dimens;
import app.core.lib.text.span.DrawableSpan;
import app.core.lib.text.span.SpanStyles;
import app.core.lib.network.callback.DataCallback;
import app.data.model.ShareInfo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class ShareToDownDialog extends ShareDialogBase<ShareToDownHolder>
{

    /**
     * Cached join-point metadata and StatisticMethod annotation for startGooglePayActivity; the
     * annotation is filled on first use.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    /**
     * May be null for onShareFinished and onWatchAd, which check it, but checkShareFlag calls its
     * own listener argument without a check.
     */
    public ShareToDownListener listener;

    static
    {
        initJoinPoints();
    }

    public ShareToDownDialog(Context context)
    {
        super(context);
        setCancelable(false);
    }

    /**
     * The request always goes out; shareFlag is tested only when the reply arrives. The listener
     * must not be null, since onNoShare and onError are called on it directly.
     */
    public static void checkShareFlag(final Context context, final DownloadFileBean downloadFile, final ShareToDownListener listener)
    {
        ShareFlagRequest request = new ShareFlagRequest();
        request.setGameId(downloadFile.gameId);
        request.setCallback(new DataCallback<ShareInfo>()
        {
            @Override
            public void onSuccess(final EntityResponseBean<ShareInfo> bean)
            {
                if (downloadFile.shareFlag)
                {
                    // The server's share info is marked as a download share for this game and APK,
                    // with share type 0.
                    bean.data.gameId = downloadFile.gameId;
                    bean.data.downloadShare = true;
                    bean.data.shareType = 0;
                    bean.data.apkName = downloadFile.apkName;
                    // The server title wins; the download's shareContent is used only when the
                    // title is empty.
                    if (TextUtils.isEmpty(bean.data.title))
                    {
                        bean.data.title = downloadFile.shareContent;
                    }
                    // Showing is wrapped in a runnable so it can run either now or after the share
                    // image is prepared.
                    Runnable runnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ShareToDownDialog dialog = new ShareToDownDialog(context);
                            dialog.setShareInfo(bean.data);
                            dialog.listener = listener;
                            DialogManager.getInstance().show(context, dialog);
                        }
                    };
                    // With no image path the dialog shows immediately; otherwise shareAsImage is
                    // given the runnable.
                    if (TextUtils.isEmpty(bean.data.imagePath))
                    {
                        runnable.run();
                    } else
                    {
                        ShareImageDialog.shareAsImage(context, bean.data, runnable);
                    }
                } else
                {
                    listener.onNoShare();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<ShareInfo> bean)
            {
                super.onFailure(bean);
                // onError runs after the base callback's own failure handling.
                listener.onError();
            }
        });
        request.execute();
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("DlgShareToDown.java", ShareToDownDialog.class);
        // Signature metadata describing startGooglePayActivity, passed to the statistic aspect
        // through the join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startGooglePayActivity", "com.dalbera.android.dlg.share.DlgShareToDown", "", "", "", "void"), 72);
    }

    // Woven by AspectJ: the statistic aspect wraps launchGooglePay.
    // The name is looked up by reflection below.
    @StatisticMethod(eventId = "Subscription", eventKey = "Subscription", eventValue = "弹窗进入订阅")
    private void startGooglePayActivity() throws Throwable
    {
        StatisticAspect aspect = StatisticAspect.aspectOf();
        JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // State order is dialog, join point, matching LaunchGooglePayInvoker.
        ProceedingJoinPoint stopWatch = new LaunchGooglePayInvoker(new Object[]{this, proceedingJoinPoint}).linkClosureAndJoinPoint(69648);
        Annotation annotation = ajc$anno$0;
        if (annotation == null)
        {
            // getDeclaredMethod finds the private method by name, so renaming it throws
            // NoSuchMethodException out of this method.
            annotation = ShareToDownDialog.class.getDeclaredMethod("startGooglePayActivity").getAnnotation(StatisticMethod.class);
            ajc$anno$0 = annotation;
        }
        // The pay screen is reached only through the closure given to the statistic aspect.
        aspect.aroundStatistic(stopWatch, (StatisticMethod) annotation);
    }

    /**
     * Body of startGooglePayActivity, run by the statistic aspect's closure.
     */
    public static final void launchGooglePay(ShareToDownDialog shareToDownDialog, JoinPoint joinPoint)
    {
        // Uses the dialog's context, which stays valid after the pay click has already dismissed
        // the dialog.
        GooglePayFragment.start(shareToDownDialog.context);
    }

    /**
     * Public entry to the private startGooglePayActivity, used by the pay click listener.
     */
    public static void startPayFromClick(ShareToDownDialog shareToDownDialog) throws Throwable
    {
        shareToDownDialog.startGooglePayActivity();
    }

    @Override
    public void onShareFinished()
    {
        // Dismiss runs before onDismissed, so the listener sees the dialog already closed.
        LibApplication.instance.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                dismiss();
                if (listener != null)
                {
                    listener.onDismissed();
                }
            }
        });
    }

    /**
     * Closes the dialog first, then tells the listener if one is set.
     */
    public void onWatchAd() throws NoSuchMethodException
    {
        dismiss();
        if (listener != null)
        {
            listener.onWatchAd();
        }
    }

    @Override
    public void onViewInit(View view)
    {
        bindCloseView(((ShareToDownHolder) binding).close);
        bindFacebook(((ShareToDownHolder) binding).facebook);
        bindTwitter(((ShareToDownHolder) binding).twitter);
        bindReddit(((ShareToDownHolder) binding).reddit);
        bindWhatsApp(((ShareToDownHolder) binding).whatsApp);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The ad-free label is an icon span, a fixed-width space, then the text.
        DrawableSpan.appendSpan(builder, new DrawableSpan(context.getResources().getDrawable(R.drawable.icon_get_ad_free)), true);
        SpanStyles.appendSpace(builder, Dimens.spanSpace);
        builder.append(context.getResources().getString(R.string.playmods_200_text_get_ad_free));
        ((ShareToDownHolder) binding).adFree.setText(builder);
        ((ShareToDownHolder) binding).adFree.setOnClickListener(new ShareToDownPayClickListener(this));
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append(context.getResources().getString(R.string.playmods_text_watch_ad));
        ((ShareToDownHolder) binding).watchAd.setText(builder2);
        ((ShareToDownHolder) binding).watchAd.setOnClickListener(new ShareToDownAdClickListener(this));
    }

    /**
     * Outcome callbacks: onDismissed after a finished share, onNoShare when the download's flag is
     * off, onError when the request fails, onWatchAd after the watch-ad click.
     */
    public interface ShareToDownListener
    {
        void onDismissed();
        void onNoShare();
        void onError();
        void onWatchAd() throws NoSuchMethodException;
    }
}
