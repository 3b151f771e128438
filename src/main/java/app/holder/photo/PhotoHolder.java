/*
 * Binds a local picture tile of the picker: the file is loaded center-cropped into the image view
 * with the default placeholder, and the select mark shows whether the file's path is in the picked
 * list.
 */
package app.holder.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.settings.LocalPhotoBean;

import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.ui.holder.LocalPictureBinding;

/**
 * A picture of the picker, marked while its path is among the picked paths.
 */
public class PhotoHolder extends BaseRecyclerHolder<LocalPhotoBean, LocalPictureBinding> {

    private List<String> selectedPaths;

    public PhotoHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Must be set before updateView, which reads it; the list is kept by reference, so changes to
     * it show on the next bind.
     */
    public PhotoHolder setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        return this;
    }

    @Override
    public void updateView() {
        new ImageLoader.ImageLoadRequest()
                .setContext(getContext())
                .setUrl(item.filePath)
                .setTarget(binding.imageView)
                .setDefaultPlaceholder()
                .centerCrop()
                .load();
        binding.selectView.setSelected(selectedPaths.contains(item.filePath));
    }
}
