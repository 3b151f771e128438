/*
 * Handles a tap on the upload page's upload button by routing it through the AdManager aspect.
 * onClick makes a join point, packs it with the listener and the view into an UploadClickClosure,
 * and passes that to aroundClick. The click's action, in onClickBody, asks the page's
 * UserUploadPresenter, fetched with getPresenter, to upload an archive using the page's context.
 * The static join-point part is built once when the class initializes.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.tk.archive.floating.main.aspect.archive.UploadClickClosure;
import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UploadClickListener implements View.OnClickListener {

    /**
     * The page whose presenter and context onClickBody uses.
     */
    public final TkFloatingArchiveLoginUserUploadLayout layout;

    public UploadClickListener(TkFloatingArchiveLoginUserUploadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] state = {this, v, clickJoinPoint};
            aspect.aroundClick(new UploadClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart joinPoint;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TkFloatingArchiveLoginUserUploadLayout.java", UploadClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginUserUploadLayout$1", "android.view.View", "v", "", "void"), 36);
    }


    public static final void onClickBody(UploadClickListener uploadClickListener, View v, JoinPoint joinPoint) throws NoSuchMethodException {
        TkFloatingArchiveLoginUserUploadLayout.getPresenter(uploadClickListener.layout).uploadArchive(uploadClickListener.layout.getContext());
    }

    // Rethrows checked exceptions from the advice without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
