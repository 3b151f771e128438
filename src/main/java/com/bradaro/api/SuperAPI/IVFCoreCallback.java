package com.bradaro.api.SuperAPI;

/**
 * 本类中的接口用来回调一些初始化的工作是否完成
 */

public interface IVFCoreCallback
{
    //该接口用来通知调用者包管理器已经初始化完成
    public void onPackageManagerReady();
}
