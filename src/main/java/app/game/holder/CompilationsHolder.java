/*
 * Binds a compilation card showing a cover, title, like and total counts, and up to three game
 * thumbnails. The constructor gives all three thumbnail views one rounded gradient background
 * instance with the shared corner radius, and bindData loads every image through ImageLoader
 * requests.
 */
package app.game.holder;

import app.image.ImageLoader;
import app.util.Dimens;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import lib.drawable.GradientBackground;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.CompilationsBinding;

import com.dalbera.android.bean.game.topic.CompilationsItem;

import java.util.List;

public class CompilationsHolder extends BaseRecyclerHolder<CompilationsItem, CompilationsBinding> {
    public CompilationsHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        GradientBackground gradientBackground = new GradientBackground(-1512722, Dimens.cornerRadius);
        this.binding.thirdPicView.setBackgroundDrawable(gradientBackground);
        this.binding.secondPicView.setBackgroundDrawable(gradientBackground);
        this.binding.firstPicView.setBackgroundDrawable(gradientBackground);
    }

    @Override
    public void bindData(CompilationsItem compilationsItem) {
        super.bindData(compilationsItem);
        // The cover goes into coverView with no placeholder or crop option set.
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(compilationsItem.imageUrl).setTarget(this.binding.coverView).load();
        this.binding.titleView.setText(compilationsItem.title);
        // Counts are shown as plain decimal numbers with no abbreviation.
        this.binding.likeCountView.setText(String.valueOf(compilationsItem.likeCount));
        this.binding.totalCountView.setText(String.valueOf(compilationsItem.totalCount));
        // getGamePicList must return a non-null list, since its size is read directly.
        List<String> gamePicList = compilationsItem.getGamePicList();
        int size = gamePicList.size();
        // Each branch sets every thumbnail slot's visibility explicitly because holders are
        // recycled and may still show a previous item's pictures. For example, a list of two URLs
        // loads the first two slots and hides the third; entries past the third are ignored.
        if (size == 0) {
            this.binding.thirdPicView.setVisibility(View.GONE);
            this.binding.secondPicView.setVisibility(View.GONE);
            this.binding.firstPicView.setVisibility(View.GONE);
            return;
        }
        this.binding.firstPicView.setVisibility(View.VISIBLE);
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(gamePicList.get(0)).setTarget(this.binding.firstPicView).load();
        if (size == 1) {
            this.binding.thirdPicView.setVisibility(View.GONE);
            this.binding.secondPicView.setVisibility(View.GONE);
            return;
        }
        this.binding.secondPicView.setVisibility(View.VISIBLE);
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(gamePicList.get(1)).setTarget(this.binding.secondPicView).load();
        if (size == 2) {
            this.binding.thirdPicView.setVisibility(View.GONE);
            return;
        }
        this.binding.thirdPicView.setVisibility(View.VISIBLE);
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(gamePicList.get(2)).setTarget(this.binding.thirdPicView).load();
    }
}
