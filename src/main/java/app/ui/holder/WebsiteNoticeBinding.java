/*
 * Holds the website notice dialog's root, its website text view and its close view, which is kept
 * as a plain View.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_website_notice: the website line and a close view.
 */
public final class WebsiteNoticeBinding extends ViewBinding {
    public LinearLayout root;
    public TextView websiteView;
    public View closeView;

    @Override
    public WebsiteNoticeBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        this.websiteView = (TextView) this.root.findViewById(R.id.dlg_website_notice_website);
        this.closeView = this.root.findViewById(R.id.dlg_website_notice_close);
        return this;
    }

    @Override
    public WebsiteNoticeBinding inflate(LayoutInflater inflater) {
        // The base overloads pass a null container and attachToRoot true, so ViewBinding binds the
        // inflated root; the cast narrows its ViewBinding result.
        return (WebsiteNoticeBinding) inflate(inflater, R.layout.dlg_website_notice);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
