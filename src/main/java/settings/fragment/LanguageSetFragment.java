/*
 * Language list page built on a linear recycler fragment. Each row uses the language item layout
 * and a LanguageHolder that reports clicks back to this fragment. A click on a row that is not
 * already selected switches the app language to that row's lang, and search matching is delegated
 * to the presenter.
 */
package settings.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.launcher.ActivityLauncher;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;
import settings.holder.LanguageHolder;
import settings.presenter.LanguagePresenter;
import settings.view.LanguageSetView;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.setting.LanguageBean;
import com.dalbera.lib.settings.R;

/**
 * 功能：语言选择页面
 */
public class LanguageSetFragment extends RecycleLinearFragment<LanguagePresenter, LanguageBean, FragmentRecyclerBinding>
        implements LanguageSetView {

    /**
     * Opens this page under the localized language-settings title.
     */
    public static void showLanguageSettings(Context context){
        ActivityLauncher.startFragment(context, LanguageSetFragment.class, LibApplication.instance.getString(R.string.playmods_text_settings_language));
    }


    @Override
    public BaseRecyclerHolder createItemHolder(View itemView, int viewType) {
        // The holder sends its clicks to this fragment, which is how onItemClick is reached.
        LanguageHolder holder = new LanguageHolder(itemView, adapter);
        holder.setItemListener(this);
        return holder;
    }

    @Override
    public int getItemLayout(Context context, int itemType) {
        return R.layout.fragment_language_item;
    }

    @Override
    public boolean isSearchMatch(String query) {
        return presenter.isSearchMatch(query);
    }

    @Override
    public void onItemClick(View view, int position, LanguageBean data) {
        super.onItemClick(view, position, data);
        // The base handler always runs first; when the clicked view is already selected,
        // changeLanguage is skipped.
        if (view.isSelected())
            return;
        LibApplication.instance.changeLanguage(data.lang);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // Adds a common_margin gap above the first row, and left, right and bottom padding are
        // reset to 0.
        int top = LibApplication.instance.getResources().getDimensionPixelOffset(R.dimen.common_margin);
        recyclerView.setPadding(0, top, 0, 0);
    }

    @Override
    public String getPageName() {
        return "LanguageSetFragment";
    }
}
