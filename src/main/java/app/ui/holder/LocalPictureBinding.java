package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalbera.lib.R;

/**
 * Binds a tile of the picture picker (fragment_local_picture_item, fragment_local_picture_camera):
 * the picture and, on picture tiles, the mark shown while it is picked.
 */
public final class LocalPictureBinding extends ViewBinding {
    public View root;
    public ImageView imageView;
    public View selectView;

    @Override
    public LocalPictureBinding bind(View view, View container, int type) {
        this.root = view != null ? view : container;
        this.imageView = (ImageView) this.root.findViewById(R.id.local_picture_image);
        this.selectView = this.root.findViewById(R.id.local_picture_select);
        return this;
    }

    @Override
    public LocalPictureBinding inflate(LayoutInflater inflater) {
        return (LocalPictureBinding) inflate(inflater, R.layout.fragment_local_picture_item, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
