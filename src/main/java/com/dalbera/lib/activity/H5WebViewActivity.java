/*
 * Shows a web page in a WebView below a title bar, with a loading indicator and a confirmation
 * dialog before the user leaves. launch packs a URL and a title into the intent extras, and
 * onCreate reads them back. onCreate then sets up the WebView, installs clients that mostly log
 * events, and loads the URL. The loading view appears before loading starts and is hidden when the
 * WebViewClient reports onPageFinished. Back presses walk the page history first and ask about
 * leaving only once no history is left; BackIconClickListener reaches the same dialog through
 * openLeaveDialog. onDestroy tears the WebView down.
 */
package com.dalbera.lib.activity;

import app.log.AppLog;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.listener.DialogClickListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbera.android.widget.custom.CustomWebView;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.widget.loading.LoadingView;

public class H5WebViewActivity extends AppCompatActivity {

    /**
     * Both come from the launching intent's extras and stay null when the intent carries none.
     */
    private String url;
    private String title;
    private TextView titleView;
    private LoadingView loadingView;
    private WebSettings webSettings;
    /**
     * Assigned in onCreate and null before then, which is why onBackPressed and onDestroy test it.
     */
    public CustomWebView webView;


    /**
     * Static entry point that lets code outside the class, such as BackIconClickListener, reach
     * the private showLeaveDialog.
     */
    public static void openLeaveDialog(H5WebViewActivity context) {
        context.showLeaveDialog();
    }

    /**
     * Every string is read through LibApplication.instance, so this throws a NullPointerException
     * if LibApplication.onCreate has not run yet.
     */
    private void showLeaveDialog() {
        new NoticeDialog.Builder(this).
                setTitleText(LibApplication.instance.getResources().getString(R.string.playmods_dlg_notice_title)).
                setMessageText(LibApplication.instance.getResources().getString(R.string.playmods_text_leave_mini_game)).
                setSecondButtonText(LibApplication.instance.getResources().getString(R.string.playmods_dlg_prompt_yes)).
                setFirstButtonText(LibApplication.instance.getResources().getString(R.string.playmods_dlg_prompt_no)).
                setNegativeListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view, BaseDialog dialog) {
                        // The negative choice dismisses the dialog and then finishes the activity,
                        // leaving the web page.
                        dialog.dismiss();
                        finish();
                    }
                }).
                setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view, BaseDialog dialog) {
                        // The positive choice only dismisses the dialog, so the user stays on the
                        // page.
                        dialog.dismiss();
                    }
                })
                .build();
    }


    /**
     * The keys "url" and "f_title" must match the ones onCreate reads. No FLAG_ACTIVITY_NEW_TASK
     * is added, so the context is expected to be an Activity, because Android refuses to start an
     * activity from other contexts without that flag.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("f_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The null check lets this run before onCreate has assigned loadingView, and any exception
     * from setVisibility is caught and ignored.
     */
    public void hideLoading() {
        try {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same guard as hideLoading: it does nothing while loadingView is null and discards
     * any exception.
     */
    public void showLoading() {
        try {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Goes back inside the WebView while it has history, so the leave dialog appears only on
        // the first page reached.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            showLeaveDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_h5_webview);
        // The extras may be missing, and then url and title keep their null defaults and are
        // passed on as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("f_title");
        }

        findViewById(R.id.actionbar_h5_title_layout_left_icon).setOnClickListener(new BackIconClickListener(this));
        titleView = (TextView) findViewById(R.id.actionbar_h5_title_layout_title);
        titleView.setText(this.title);
        loadingView = findViewById(R.id.layout_loading_img);
        webView = findViewById(R.id.layout_webview);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // These two setters exist only from API 16, hence the version guard. With both false,
        // pages loaded from file URLs cannot read other files or other origins, while
        // setAllowFileAccess above still lets the WebView open file URLs.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);// 是否可以访问file
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        // With JavaScript and DOM storage on, page scripts run and can use localStorage, and their
        // console output reaches onConsoleMessage below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Overview mode together with a wide viewport zooms pages whose viewport is wider than the
        // screen out to fit.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The indicator is shown before the clients are set and loading begins, and only
        // onPageFinished hides it again.
        showLoading();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Inside these anonymous clients getClass() returns the anonymous class, not
                // H5WebViewActivity, so that class becomes the log tag.
                AppLog.log(getClass(), "onLoadResource---url:" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                AppLog.log(getClass(), "onPageFinished:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLog.log(getClass(), "onPageStarted:" + url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLog.log(getClass(), "onReceivedError---errorCode:" + errorCode + ", description:" + description + ", failingUrl:" + failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads defer to the default, which returns false, so the WebView loads
                // each link itself instead of handing it to another app. The WebResourceRequest
                // form is called from API 24 and the String form on older versions.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logs only the message text and keeps the default return value.
                AppLog.log(getClass(), "consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                AppLog.log(getClass(), "message:" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                AppLog.log(getClass(), "onShowCustomView");
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                AppLog.log(getClass(), "message:" + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });
        webView.loadUrl(url);

    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The WebView is then stopped, cleared of child views and
        // destroyed, and destroy comes last because the WebView must not be used afterwards. The
        // null check covers an onCreate that ended before webView was assigned.
        super.onDestroy();
        if (webView != null) {
            webView.loadUrl("");
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
        }
    }

}
