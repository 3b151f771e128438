/*
 * Applies a language picked in the comment dialog to the fragment behind clickListener, skipping
 * picks that change nothing.
 */
package app.game.detail;

import app.callback.LanguageCallback;
import app.game.presenter.CommentPresenter;

import android.text.TextUtils;

import com.dalbera.lib.bean.setting.LanguageBean;

public class LanguageSelectCallback implements LanguageCallback {

    public final CommentLanguageClickListener clickListener;

    public LanguageSelectCallback(CommentLanguageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLanguageSelected(LanguageBean languageBean) {
        // Example: with no language yet, an empty lang is ignored; with "en" already set, picking
        // "en" again returns too.
        if (GameDetailCommentFragment.getLanguage(clickListener.fragment) == null && TextUtils.isEmpty(languageBean.lang)) {
            return;
        }

        if (GameDetailCommentFragment.getLanguage(clickListener.fragment) != null && GameDetailCommentFragment.getLanguage(clickListener.fragment).lang.equals(languageBean.lang)) {
            return;
        }
        // Store the choice, relabel the header, reset the page, then have the presenter load
        // comments in the new language.
        GameDetailCommentFragment.setLanguage(clickListener.fragment, languageBean);
        GameDetailCommentFragment.getCommentBinding(clickListener.fragment).languageView.setText(languageBean.text);
        clickListener.fragment.reloadPage();
        ((CommentPresenter) GameDetailCommentFragment.getPresenter(clickListener.fragment)).changeLanguage(languageBean.lang);
    }
}
