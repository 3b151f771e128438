/*
 * Base for screens that show one web page. initView places a JavaScript-enabled WebView behind the
 * binding's other views and loads the "url" argument. Back presses step through the page history
 * before leaving, and onDestroy destroys the WebView.
 */
package app.play.lib.fragment.web;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;

/**
 * A screen that shows the page of its "url" argument in a WebView placed first in the binding's
 * root layout.
 */
public abstract class BaseWebViewFragment<P extends BasePresenter, B extends ViewBinding> extends BaseMvpFragment<P, B> {

    public WebView contentView = null;

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        this.contentView = new WebView(this.context);
        this.contentView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link loads inside this WebView. The WebView is then added
        // at index 0, under any views already in the root, and that root must be a ViewGroup.
        this.contentView.setWebViewClient(new WebViewClient());
        ((ViewGroup) view).addView(this.contentView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null or empty url leaves the WebView blank; the bundle itself must be set.
        String url = this.bundle.getString("url");
        if (!TextUtils.isEmpty(url)) {
            this.contentView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (this.contentView != null && this.contentView.canGoBack()) {
            this.contentView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (this.contentView != null) {
            this.contentView.destroy();
        }
        super.onDestroy();
    }
}
