/*
 * Language picker that asks for a full-width window at the bottom, builds one selectable row per
 * language with the shared all entry first, highlights the row matching the preset language and
 * reports the chosen bean to a LanguageCallback on confirm. Row taps go through
 * LanguageItemClickListener, which changes selectedItem and selectedLanguage together through the
 * static accessors here.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog2.BaseDialog;
import app.manager.LanguageManager;
import app.callback.LanguageCallback;
import app.ui.holder.LanguageDialogBinding;
import app.ui.holder.LanguageItemBinding;
import com.dalbera.lib.R;
import com.dalbera.lib.bean.setting.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言选择
 */
public class LanguageDialog extends BaseDialog<LanguageDialogBinding> {

    /**
     * Shared first entry with an empty lang code, also the default selection. Its text is set
     * each time the list is built, in the current locale.
     */
    public static final LanguageBean ALL_LANGUAGE = new LanguageBean("", "");

    /**
     * Starts as the all entry; onViewInit swaps it for the list's own bean whose lang code
     * matches.
     */
    private LanguageBean selectedLanguage = ALL_LANGUAGE;
    private LanguageCallback listener;

    /**
     * Binding of the highlighted row, or null when no row matched.
     */
    private LanguageItemBinding selectedItem;

    public LanguageDialog(Context context) {
        super(context);
        this.canceledOnTouchOutside = false;
    }

    /**
     * These static accessors let LanguageItemClickListener read and write the private selection
     * fields.
     */
    public static LanguageItemBinding getSelectedItem(LanguageDialog dialog) {
        return dialog.selectedItem;
    }

    public static LanguageItemBinding setSelectedItem(LanguageDialog dialog, LanguageItemBinding item) {
        dialog.selectedItem = item;
        return item;
    }

    public static LanguageBean setSelectedLanguage(LanguageDialog dialog, LanguageBean language) {
        dialog.selectedLanguage = language;
        return language;
    }

    public LanguageDialog setLanguage(LanguageBean language) {
        // A null language keeps the current selection.
        if (language == null) {
            return this;
        }
        this.selectedLanguage = language;
        return this;
    }

    public LanguageDialog setListener(LanguageCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onViewInit(View view) {
        try {
            // Requests a full-width, content-height window at the bottom of the screen; any
            // exception here is ignored.
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        } catch (Exception e) {
        }
        List<LanguageBean> languages = new ArrayList<>();
        ALL_LANGUAGE.text = getContext().getString(R.string.playmods_text_all);
        languages.add(ALL_LANGUAGE);
        languages.addAll(LanguageManager.getInstance().getLanguages());
        for (LanguageBean language : languages) {
            LanguageItemBinding item = new LanguageItemBinding();
            item.inflate(this.layoutInflater);
            item.textView.setText(language.text);
            binding.languageLayout.addView(item.textView);
            // A row matches when its lang code equals the preset one: after setLanguage with a
            // bean whose lang is en, the en row is highlighted and selectedLanguage becomes that
            // row's bean; a null preset takes the first row.
            if (this.selectedLanguage == null || TextUtils.equals(this.selectedLanguage.lang, language.lang)) {
                this.selectedLanguage = language;
                this.selectedItem = item;
                this.selectedItem.textView.setSelected(true);
            }
            // Each row gets its own listener holding the row and its bean.
            item.textView.setOnClickListener(new LanguageItemClickListener(this, item, language));
        }

        this.bindCloseView(this.binding.closeView);
        this.bindConfirmView(this.binding.confirmView);
    }

    @Override
    public void onConfirm(View v) throws NoSuchMethodException {
        // The callback, if set, hears the selection before the base confirm handling runs.
        if (this.listener != null) {
            this.listener.onLanguageSelected(this.selectedLanguage);
        }
        super.onConfirm(v);
    }
}
