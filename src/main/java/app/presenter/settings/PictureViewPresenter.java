package app.presenter.settings;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dalbera.lib.bean.comment.PictureViewItemBean;

import java.util.ArrayList;
import java.util.List;

import app.contract.settings.PictureViewContract;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.presenter.BasePresenter;

/**
 * Reads the picture viewer's arguments (see AppNavigator.openPictureViewer): the pictures and the
 * one shown first.
 */
public class PictureViewPresenter extends BasePresenter<PictureViewContract> {

    private List<PictureViewItemBean> photoList = new ArrayList<>();
    private int initPosition;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        String json = arguments.getString(AppNavigator.EXTRA_PICTURE_LIST);
        if (json != null) {
            photoList = JSON.parseArray(json, PictureViewItemBean.class);
        }
        initPosition = Math.max(0, Math.min(arguments.getInt(AppNavigator.EXTRA_CURRENT_INDEX, 0), photoList.size() - 1));
    }

    public List<PictureViewItemBean> getPhotoList() {
        return photoList;
    }

    public int getInitPosition() {
        return initPosition;
    }

    /**
     * The viewer closes when left, so the picture to show again is always the first one shown.
     */
    public int getCurrentPosition() {
        return initPosition;
    }
}
