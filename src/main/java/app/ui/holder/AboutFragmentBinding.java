/*
 * Looks up the about screen's views once and keeps them in public fields for the screen to fill
 * and wire. A fragment built on BaseMvpFragment gets this binding through initGenericType, which
 * creates it with newInstance, so the class must keep its implicit no-argument constructor.
 * createContentView shows whatever getView returns after inflating.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.settings.widget.SettingItemLayout;

/**
 * Binds fragment_about: the version, the website and e-mail rows, and the privacy, terms and
 * disclaimer rows.
 */
public final class AboutFragmentBinding extends ViewBinding {
    public View root;
    public TextView versionText;
    public SettingItemLayout websiteItem;
    public SettingItemLayout emailItem;
    public View privacyItem;
    public View termsItem;
    public View disclaimerItem;

    @Override
    public AboutFragmentBinding bind(View view, View container, int type) {
        // The inflated view wins and container is the fallback; with both null the root is null
        // and the first lookup below throws a NullPointerException.
        this.root = view != null ? view : container;
        this.versionText = (TextView) this.root.findViewById(R.id.about_version_text);
        this.websiteItem = (SettingItemLayout) this.root.findViewById(R.id.about_website_item);
        this.emailItem = (SettingItemLayout) this.root.findViewById(R.id.about_email_item);
        this.privacyItem = this.root.findViewById(R.id.about_privacy_item);
        this.termsItem = this.root.findViewById(R.id.about_terms_item);
        this.disclaimerItem = this.root.findViewById(R.id.about_disclaimer_item);
        return this;
    }

    @Override
    public AboutFragmentBinding inflate(LayoutInflater inflater) {
        return (AboutFragmentBinding) inflate(inflater, R.layout.fragment_about);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
