package app.virtualspace.manager.notice;

import android.content.DialogInterface;
import android.view.View;

import com.dalbera.plugin.virtual_space.ui.R;
import com.sandbox.plugin.space.ui.dialog.ConfirmDialog;

import app.ui.fragment.PresenterFragment;
import app.ui.presenter.BasePresenter;
import app.util.DialogManager;
import app.virtualspace.open.check.OpenCheckEnvFragment;

/**
 * Tells that the game uses Google Play services, which the space does not hold. The notice shows
 * once per game: going on opens the game's checks again, which now pass the notice.
 */
public class GooglePlayNoticeFragment extends PresenterFragment<BasePresenter> {

    @Override
    public void initData() {
        final String packageName = bundle.getString("package_name");
        NoticeHelper.getInstance().setNoticed(packageName);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.vs_google_play_notice_title);
        dialog.setMessage(R.string.vs_google_play_notice_message);
        dialog.setPositiveButton(getString(R.string.vs_google_play_notice_open));
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCheckEnvFragment.launchEnvCheck(activity, packageName, true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finishFragment();
            }
        });
        DialogManager.getInstance().show(activity, dialog);
    }
}
