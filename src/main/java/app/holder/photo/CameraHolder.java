package app.holder.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.settings.LocalPhotoBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.LocalPictureBinding;

/**
 * The picker's camera tile; a tap on it reaches the page as a row click at position 0.
 */
public class CameraHolder extends BaseRecyclerHolder<LocalPhotoBean, LocalPictureBinding> {

    public CameraHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }
}
