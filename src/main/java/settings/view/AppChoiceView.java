package settings.view;

import android.os.IInterface;

import com.dalbera.lib.bean.setting.AppChoiceItemBean;

import java.util.List;

/**
 * The app choice page, as its presenter drives it.
 */
public interface AppChoiceView extends IInterface {

    void onPackageChosen(String packageName);

    void onItemSelected(AppChoiceItemBean item);

    void onItemDeselected(AppChoiceItemBean item);

    void showList(List<AppChoiceItemBean> list);

    /**
     * The apps picked so far, and the one just picked.
     */
    void showSelectedApps(List<AppChoiceItemBean> list, AppChoiceItemBean item);
}
