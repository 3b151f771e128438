/*
 * Keeps one process-wide push-messaging state: it gets the device push token, keeps topic
 * subscriptions for the current language and country in step, and turns incoming message bundles
 * into opened messages. init attaches a context and runs onCreate, which sets up Firebase and
 * requests the token; it then applies language and country, and each change drops the old topic
 * and subscribes to the new one. Token outcomes go through the annotated static report methods,
 * which aroundReport routes to StatisticAspect. A message that arrives on InitActivity is held in
 * pendingMsg until a call from another screen opens it.
 */
package com.dalbera.lib.fcm;

import app.aspect.StatisticAspect;
import app.log.AppLog;
import app.core.lib.utils.TaskExecutor;
import core.common.lib.fcm.request.MsgSender;
import core.common.lib.fcm.request.TokenStore;
import core.common.lib.fcm.official.OfficialMsgHandler;
import app.dialog2.NoticeDialog;
import app.config.AppConfig;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.app.InitActivity;
import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.fcm.bean.MsgItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FCMApp extends Application {

    private static final String logTag = FCMApp.class.getSimpleName();
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance; the
     * instance is made lazily by getInstance with the plain constructor.
     */
    private static volatile FCMApp sInstance = null;
    /**
     * Starts as "" from the constructor and is compared by updateCountry and
     * resubscribeCountryTopic to decide whether the country topic must change.
     */
    private String country;
    /**
     * Null until resubscribeTopic runs; while it is null or empty, no unsubscribe is sent for a
     * previous language topic.
     */
    private String curCountryTopic;
    private String curTopic;
    /**
     * Set after the first token failure and never cleared in this class, so failure statistics go
     * out once per instance while the retries keep going.
     */
    private boolean failureReported;
    private String language;
    /**
     * Message held for a later call of handleMessage.
     */
    private MsgItemBean pendingMsg;
    /**
     * Token from LibApplication or from Firebase; it stays null until one of them supplies it.
     */
    private String token;

    /**
     * Each part describes the execution of one report method; the static block builds them once,
     * and aroundReport uses them to build that call's join point.
     */
    private static JoinPoint.StaticPart successPart;
    private static JoinPoint.StaticPart successTotalPart;
    private static JoinPoint.StaticPart failPart;
    private static JoinPoint.StaticPart failTotalPart;
    private static JoinPoint.StaticPart errorPart;

    static {
        Factory factory = new Factory("FCMApp.java", FCMApp.class);
        String bean = "com.dalbera.lib.annotation.StatisticBean";
        successPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportTokenRequestSuccess", "com.dalbera.lib.fcm.FCMApp", bean, "statisticBean", "", "void"), 47);
        successTotalPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportTokenRequestSuccessTotal", "com.dalbera.lib.fcm.FCMApp", "", "", "", "void"), 51);
        failPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportTokenRequestFail", "com.dalbera.lib.fcm.FCMApp", bean, "statisticBean", "", "void"), 55);
        failTotalPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportTokenRequestFailTotal", "com.dalbera.lib.fcm.FCMApp", "", "", "", "void"), 59);
        errorPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportTokenRequestError", "com.dalbera.lib.fcm.FCMApp", bean, "statisticBean", "", "void"), 63);
    }

    // Each report runs through StatisticAspect, which records the event; the bodies are empty.
    @StatisticMethod(eventId = "fcmStatistics", eventKey = "tokenRequestSuccess")
    public static void reportTokenRequestSuccess(StatisticBean statisticBean) {
        aroundReport(successPart, "reportTokenRequestSuccess", statisticBean);
    }

    @StatisticMethod(eventId = "fcmStatistics", eventKey = "tokenRequestSuccessTotal", eventValue = "请求Token成功次数")
    public static void reportTokenRequestSuccessTotal() {
        aroundReport(successTotalPart, "reportTokenRequestSuccessTotal", null);
    }

    @StatisticMethod(eventId = "fcmStatistics", eventKey = "tokenRequestFail")
    public static void reportTokenRequestFail(StatisticBean statisticBean) {
        aroundReport(failPart, "reportTokenRequestFail", statisticBean);
    }

    @StatisticMethod(eventId = "fcmStatistics", eventKey = "tokenRequestFailTotal", eventValue = "请求Token失败次数")
    public static void reportTokenRequestFailTotal() {
        aroundReport(failTotalPart, "reportTokenRequestFailTotal", null);
    }

    @StatisticMethod(eventId = "fcmStatistics", eventKey = "tokenRequestError")
    public static void reportTokenRequestError(StatisticBean statisticBean) {
        aroundReport(errorPart, "reportTokenRequestError", statisticBean);
    }

    /**
     * The woven call of a report: the aspect gets the closure of the empty body (ReportTokenInvoker)
     * and the report's annotation, looked up by its name and its one StatisticBean, if any.
     */
    private static void aroundReport(JoinPoint.StaticPart staticPart, String name, StatisticBean statisticBean) {
        try {
            // The argument array and the parameter types must agree. A report without a bean uses
            // empty arrays, which match the no-argument overloads.
            Object[] args = statisticBean == null ? new Object[0] : new Object[]{statisticBean};
            JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, args);
            Class<?>[] types = statisticBean == null ? new Class<?>[0] : new Class<?>[]{StatisticBean.class};
            // The annotation is read from the declared method, so the aspect gets that method's
            // eventId and eventKey. A bean-taking report called with a null bean would look for a
            // no-argument method of that name, which this class doesn't declare, so the call would
            // throw.
            StatisticMethod annotation = FCMApp.class.getDeclaredMethod(name, types).getAnnotation(StatisticMethod.class);
            StatisticAspect.aspectOf().aroundStatistic(new ReportTokenInvoker(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536), annotation);
        } catch (Throwable throwable) {
            // Any throwable, including a failure inside the aspect, is rethrown unchecked to the
            // report's caller, which here is a main-thread runnable.
            throw new RuntimeException(throwable);
        }
    }

    public static final FCMApp getInstance() {
        // Double-checked locking: only the first callers take the class lock, and the second check
        // inside it stops two threads from each creating an instance.
        if (sInstance == null) {
            synchronized (FCMApp.class) {
                if (sInstance == null) {
                    sInstance = new FCMApp();
                }
            }
        }
        return sInstance;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // The default app must exist before requestToken, because the token request goes through
        // FirebaseInstanceId.
        FirebaseApp.initializeApp(this);
        // A delay of 0 skips the sleep in the background task, so the first request starts at
        // once.
        requestToken(0);
    }

    private void requestToken(final long delayMillis) {
        // A token that LibApplication already holds wins: it is stored and the method returns, so
        // Firebase is not asked and no statistics are reported.
        String token2 = LibApplication.instance.getPushToken();
        this.token = token2;
        if (!TextUtils.isEmpty(token2)) {
            TokenStore.getInstance().saveToken(this.token);
            return;
        }
        // Runs on TaskExecutor so that a retry's five-minute sleep holds a worker thread and not
        // the caller's thread.
        TaskExecutor.getInstance().execute(new Runnable() {

            public void run() {
                long delay = delayMillis;
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {

                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // The field is set on the listener's thread before the main-thread
                        // runnable reads it for the reports, the AppConfig save and the dialog.
                        FCMApp.this.token = instanceIdResult.getToken();
                        AppLog.log(FCMApp.logTag, "token", FCMApp.this.token);
                        // Statistics, the AppConfig save and the debug dialog run on the main
                        // thread; the TokenStore save below runs right away and may finish first.
                        LibApplication.instance.runOnMainThread(new Runnable() {

                            public void run() {
                                FCMApp.reportTokenRequestSuccess(new StatisticBean(Build.BRAND + "_" + Build.MODEL));
                                FCMApp.reportTokenRequestSuccessTotal();
                                AppConfig.getInstance().saveToken(FCMApp.this.token);
                                if (LibApplication.instance.isDebug()) {
                                    // Only in debug builds, 2000 ms later, a dialog on the current
                                    // activity shows the token.
                                    LibApplication.instance.postDelayed(new Runnable() {

                                        public void run() {
                                            new NoticeDialog.Builder(LibApplication.instance.getCurrentActivity()).setTitleText("推送TOKEN获取成功").setMessageText(FCMApp.this.token).build();
                                        }
                                    }, 2000);
                                }
                                AppLog.log(FCMApp.logTag, "token", FCMApp.this.token);
                            }
                        });
                        TokenStore.getInstance().saveToken(FCMApp.this.token);
                    }
                }).addOnFailureListener(new OnFailureListener() {

                    @Override // com.google.android.gms.tasks.OnFailureListener
                    public void onFailure(@NonNull final Exception exc) {
                        // Every failure is logged and schedules a retry. The retry checks
                        // LibApplication's token again first, so a token obtained elsewhere ends
                        // the loop.
                        AppLog.log(FCMApp.logTag, "onFailure", exc.getMessage());
                        // The three failure reports are sent only the first time; the error report
                        // carries the exception message as its bean.
                        if (!FCMApp.this.failureReported) {
                            FCMApp.reportTokenRequestFail(new StatisticBean(Build.BRAND + "_" + Build.MODEL));
                            FCMApp.reportTokenRequestFailTotal();
                            FCMApp.reportTokenRequestError(new StatisticBean(exc.getMessage()));
                            FCMApp.this.failureReported = true;
                        }
                        if (LibApplication.instance.isDebug()) {
                            LibApplication.instance.postDelayed(new Runnable() {

                                public void run() {
                                    new NoticeDialog.Builder(LibApplication.instance.getCurrentActivity()).setTitleText("推送TOKEN获取失败").setMessageText(exc.getMessage()).build();
                                }
                            }, 2000);
                        }
                        // Retry after five minutes.
                        FCMApp.this.requestToken(300000);
                    }
                });
            }
        });
    }

    /**
     * Null until a token has been obtained; see requestToken.
     */
    public String getCurrentToken() {
        return this.token;
    }

    // Opens the new message, or else the stored one (unless on the welcome screen, where it is stored).
    private void handleMessage(Context context, MsgItemBean msgItemBean) {
        // On InitActivity the incoming message is held without being opened. Elsewhere a new
        // message replaces the held one and is opened; a null call opens the held message.
        if (!(context instanceof InitActivity)) {
            // For example, message A arrives on InitActivity and is held. A later null call from
            // another screen opens A, and the final assignment clears it. If message B arrived
            // from another screen instead, B would replace A and only B would be opened.
            if (msgItemBean != null) {
                this.pendingMsg = msgItemBean;
            }
            MsgItemBean held = this.pendingMsg;
            if (held != null) {
                String msgId = held.msgId;
                LibApplication.instance.onPushMessageOpened(msgId);
                // Type "official" goes to OfficialMsgHandler with the id; any other type goes to
                // MsgSender with type and id. In both cases onPushMessageOpened runs before and
                // AdBean.checkAndGoto runs after.
                if (!"official".equals(this.pendingMsg.msgType)) {
                    MsgSender.dispatch(this.pendingMsg.msgType, msgId);
                } else {
                    OfficialMsgHandler.handle(msgId);
                }
                AdBean.checkAndGoto(context, this.pendingMsg);
            }
        }
        // On the welcome screen the new message, even null, replaces the held one; elsewhere the
        // opened message is cleared.
        this.pendingMsg = context instanceof InitActivity ? msgItemBean : null;
    }

    public void resubscribeTopic() {
        // On the first call curTopic is still null, so only the subscribe below is sent.
        if (!TextUtils.isEmpty(this.curTopic)) {
            final Task<Void> unsubscribeFromTopic = FirebaseMessaging.getInstance().unsubscribeFromTopic(this.curTopic);
            AppLog.log(logTag, "unsubscribeFromTopic", "curTopic", this.curTopic);
            unsubscribeFromTopic.addOnSuccessListener(new OnSuccessListener() {

                public void onSuccess(Object obj) {
                    AppLog.log(FCMApp.logTag, "unsubscribeFromTopic", "onSuccess", obj, Boolean.valueOf(unsubscribeFromTopic.isSuccessful()));
                }
            });
            unsubscribeFromTopic.addOnFailureListener(new OnFailureListener() {

                @Override // com.google.android.gms.tasks.OnFailureListener
                public void onFailure(@NonNull Exception exc) {
                    AppLog.log(FCMApp.logTag, "unsubscribeFromTopic", "onFailure", exc.getMessage());
                }
            });
        }
        // The subscribe is sent without waiting for the unsubscribe task; both results are only
        // logged.
        this.curTopic = buildLanguageTopic(this.language);
        AppLog.log(logTag, "subscribeToTopic", "curTopic", this.curTopic);
        final Task<Void> subscribeToTopic = FirebaseMessaging.getInstance().subscribeToTopic(this.curTopic);
        subscribeToTopic.addOnSuccessListener(new OnSuccessListener() {

            public void onSuccess(Object obj) {
                AppLog.log(FCMApp.logTag, "subscribeToTopic", "onSuccess", obj, Boolean.valueOf(subscribeToTopic.isSuccessful()));
            }
        });
        subscribeToTopic.addOnFailureListener(new OnFailureListener() {

            @Override // com.google.android.gms.tasks.OnFailureListener
            public void onFailure(@NonNull Exception exc) {
                AppLog.log(FCMApp.logTag, "subscribeToTopic", "onFailure", exc.getMessage());
            }
        });
    }

    private void resubscribeCountryTopic() {
        String country2 = AppConfig.getInstance().getCountry();
        // The stored country is the last one whose subscribe succeeded. When it is non-empty and
        // differs from the new one, its topic is unsubscribed; on a first run nothing is stored
        // and this step is skipped.
        if (!TextUtils.isEmpty(country2) && !TextUtils.equals(this.country, country2)) {
            final String str2 = buildCountryTopic(country2);
            final Task<Void> unsubscribeFromTopic = FirebaseMessaging.getInstance().unsubscribeFromTopic(str2);
            Log.i(logTag, "unsubscribeFromTopic: cancelCountryCode=" + str2);
            unsubscribeFromTopic.addOnSuccessListener(new OnSuccessListener() {

                public void onSuccess(Object obj) {
                    AppLog.log(FCMApp.logTag, "unsubscribeFromTopic", "onSuccess", obj, Boolean.valueOf(unsubscribeFromTopic.isSuccessful()));
                }
            });
            unsubscribeFromTopic.addOnFailureListener(new OnFailureListener() {

                @Override // com.google.android.gms.tasks.OnFailureListener
                public void onFailure(@NonNull Exception exc) {
                    AppLog.log(FCMApp.logTag, "unsubscribeFromTopic", "onFailure", exc.getMessage());
                }
            });
        }
        // this.country is non-empty here, because updateCountry calls this only after a non-empty
        // change.
        this.curCountryTopic = buildCountryTopic(this.country);
        Log.i(logTag, "subscribeToTopic: curCountry=" + this.curCountryTopic);
        final Task<Void> subscribeToTopic = FirebaseMessaging.getInstance().subscribeToTopic(this.curCountryTopic);
        subscribeToTopic.addOnSuccessListener(new OnSuccessListener() {

            public void onSuccess(Object obj) {
                AppLog.log(FCMApp.logTag, "subscribeToTopicCountry", "onSuccess", obj, Boolean.valueOf(subscribeToTopic.isSuccessful()));
                // Saved only on success. If the subscribe fails, the older country stays stored,
                // so a later run compares against it and unsubscribes its topic again.
                AppConfig.getInstance().saveCountry(FCMApp.this.country);
            }
        });
        subscribeToTopic.addOnFailureListener(new OnFailureListener() {

            @Override // com.google.android.gms.tasks.OnFailureListener
            public void onFailure(@NonNull Exception exc) {
                AppLog.log(FCMApp.logTag, "subscribeToTopicCountry", "onFailure", exc.getMessage());
            }
        });
    }

    public void onMessageReceived(Context context, Bundle bundle) {
        // Without a msgType, the call passes null, which opens a held message outside InitActivity
        // and clears the held one on InitActivity.
        String string = bundle.getString("msgType");
        if (TextUtils.isEmpty(string)) {
            handleMessage(context, null);
            return;
        }
        // Bundle keys map to fields: objType to type, title to name; objId, objValue and msgId
        // keep their names.
        MsgItemBean msgItemBean = new MsgItemBean();
        msgItemBean.type = bundle.getString("objType");
        msgItemBean.objId = bundle.getString("objId");
        msgItemBean.objValue = bundle.getString("objValue");
        msgItemBean.name = bundle.getString("title");
        msgItemBean.msgId = bundle.getString("msgId");
        msgItemBean.msgType = string;
        handleMessage(context, msgItemBean);
    }

    private String buildLanguageTopic(String language) {
        // The prefix, the fixed text and the language code are joined with no separator added
        // between the prefix and the fixed text.
        return String.format("%snet.playmods_language_%s", LibApplication.instance.getTopicPrefix(), language);
    }

    private String buildCountryTopic(String country) {
        return String.format("%snet.playmods_country_%s", LibApplication.instance.getTopicPrefix(), country);
    }

    private void updateLanguage(String language) {
        // Null or empty values are ignored. Because language starts as "", the first non-empty
        // value always triggers a subscription, and repeating the same value does nothing.
        if (!TextUtils.isEmpty(language)) {
            String current = this.language;
            if (TextUtils.isEmpty(current) || !current.equals(language)) {
                this.language = language;
                resubscribeTopic();
            }
        }
    }

    private void updateCountry(String country) {
        if (!TextUtils.isEmpty(country)) {
            // The constructor sets "", so this is non-null unless changed elsewhere. Equal values
            // return early; for example, "" followed by "US" resubscribes, and a second "US" is
            // ignored.
            if (this.country != null) {
                if (TextUtils.equals(this.country, country)) {
                    return;
                }
            }
            this.country = country;
            resubscribeCountryTopic();
        }
    }

    public String getCurTopic() {
        return this.curTopic;
    }

    private String getCountryTopic() {
        return this.curCountryTopic;
    }

    public static synchronized void setLanguage(String language) {
        // The static synchronized method already holds the class lock and the inner block takes it
        // again reentrantly, so changes are serialized with init and with each other.
        synchronized (FCMApp.class) {
            getInstance().updateLanguage(language);
        }
    }

    public static synchronized void setCountry(String country) {
        synchronized (FCMApp.class) {
            getInstance().updateCountry(country);
        }
    }

    /**
     * attachBaseContext must run before onCreate, because FirebaseApp.initializeApp and the token
     * request need a context. A plain getInstance call never attaches one; a later init keeps it. Setting language and
     * country afterwards starts both topic subscriptions. Each call repeats onCreate and so
     * requests the token again.
     */
    public static synchronized FCMApp init(Application application, String str, String str2) {
        FCMApp instance;
        synchronized (FCMApp.class) {
            // The one instance keeps the context it got first: a context can be attached only once.
            if (getInstance().getBaseContext() == null) {
                getInstance().attachBaseContext(application);
            }
            // onCreate runs on every init, so Firebase setup and the token request are repeated.
            getInstance().onCreate();
            // The update methods skip unchanged values, so repeating init with the same language
            // and country resubscribes nothing.
            getInstance().updateLanguage(str);
            getInstance().updateCountry(str2);
            instance = getInstance();
        }
        return instance;
    }

    public FCMApp() {
        // Empty strings, not null, so the first non-empty language or country is always seen as a
        // change.
        this.language = "";
        this.country = "";
    }
}
