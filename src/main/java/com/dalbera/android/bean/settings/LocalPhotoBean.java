package com.dalbera.android.bean.settings;

import com.dalbera.lib.bean.BaseBean;

/**
 * A tile of the picture picker: the camera tile (view type TYPE_CAMERA, no file) or a picture on
 * the device.
 */
public class LocalPhotoBean extends BaseBean {

    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_PHOTO = 1;

    public String filePath;

    public LocalPhotoBean(int type, String filePath) {
        setViewType(type);
        this.filePath = filePath;
    }
}
