package core.platform.lib.module.mod;

import android.os.Bundle;

import com.dalbera.android.bean.game.GameDetailBean;

import app.core.lib.network.json.JsonParser;
import app.mods.fragment.RecommendModsListFragment;

/**
 * The mod tab of a game's detail page: the mods of the game given as the argument "playmods_data"
 * (its detail as JSON), without the list's own action bar when "has_title" is false.
 */
public class GameModFragment extends RecommendModsListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && !args.containsKey("package_name")) {
            GameDetailBean detail = JsonParser.getInstance().fromJson(args.getString("playmods_data"), GameDetailBean.class);
            if (detail != null && detail.getGame() != null && detail.getGame().getVersionInfo() != null) {
                args.putString("package_name", detail.getGame().getVersionInfo().packageName);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getActionBarLayoutId() {
        if (getArguments() != null && !getArguments().getBoolean("has_title", true)) {
            return 0;
        }
        return super.getActionBarLayoutId();
    }
}
