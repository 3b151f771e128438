package app.contract.settings;

import com.dalbera.android.bean.settings.LocalPhotoBean;

import app.view.ListDataView;

/**
 * The picture picker: its list of pictures, and the photo the camera just took.
 */
public interface LocalPictureContract extends ListDataView<LocalPhotoBean> {

    void onPhotoAdded(LocalPhotoBean photoBean);
}
