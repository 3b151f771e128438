package core.platform.feedback.fragment.game.report;

import android.app.Activity;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;

import net.playmods.joker.R;

import app.core.lib.network.callback.DataCallback;
import app.core.main.network.request.report.ReportRequest;

/**
 * Reports a game (its id and version) to the server and tells the user the server's answer.
 */
public class ReportHelper {

    public static void reportGame(final Activity activity, String gameId, String icon, int versionCode, String versionName, String name) {
        new ReportRequest().setGameId(Integer.parseInt(gameId)).setVersionCode(versionCode).setCallback(new DataCallback<Object>() {
            @Override
            public void onSuccess(EntityResponseBean<Object> response) {
                LibApplication.instance.showMessage(activity, activity.getString(R.string.game_detail_report_sent));
            }

            @Override
            public void onFailure(EntityResponseBean<Object> response) {
                LibApplication.instance.showMessage(activity, response.msg);
            }
        }).postRequest();
    }
}
