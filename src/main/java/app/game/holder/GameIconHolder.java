/*
 * Binds a small game tile showing the game's name and its current version's icon, center-cropped
 * and loaded through ImageLoader with the holder's context.
 */
package app.game.holder;

import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.GameIconBinding;

import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.VersionInfo;

public class GameIconHolder extends BaseRecyclerHolder<GameInfoAndTagBean, GameIconBinding> {
    public GameIconHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bindData(GameInfoAndTagBean gameInfoAndTagBean) {
        super.bindData(gameInfoAndTagBean);
        // getGame and getVersionInfo are dereferenced directly, so both must be non-null for every
        // bound item.
        GameInfo game = gameInfoAndTagBean.getGame();
        VersionInfo versionInfo = game.getVersionInfo();
        new ImageLoader.ImageLoadRequest().setContext(this.context).setUrl(versionInfo.icon).centerCrop().setTarget(this.binding.iconView).load();
        this.binding.nameView.setText(game.name);
    }
}
