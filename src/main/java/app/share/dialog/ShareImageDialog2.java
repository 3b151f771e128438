/*
 * Builds a shareable card for a game and writes it to a PNG before saving or sharing. show calls
 * setDetail, which stores the game and picks the target file, and then shows the dialog;
 * onViewInit fills the card with icon, names, recommendation and a QR code of the share URL, and
 * points shareInfo.imagePath at the file. Every save or share click calls saveImage(Runnable),
 * which goes through the permission aspect and then the static saveImage. That method renders the
 * card's drawing cache to the file, then either runs the given share runnable or, for a plain
 * save, registers the image with MediaStore and shows a toast.
 */
package app.share.dialog;

import binding.ui.holder.ShareImageHolder;

import app.core.lib.aspect.PermissionAspect;
import app.data.model.ShareInfo;
import app.util.DialogManager;
import app.util.Dimens;
import app.image.ImageLoader;
import app.util.ToastManager;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.R;
import com.dalbera.lib.annotation.Permission;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Annotation;
import java.util.Hashtable;

public class ShareImageDialog2 extends ShareDialogBase<ShareImageHolder>
{
    /**
     * Opaque black in ARGB; pixels not set to it stay 0, which is fully transparent.
     */
    private static final int BLACK_COLOR = -16777216;

    /**
     * Cached join-point metadata and the Permission annotation of saveImage; the annotation is
     * filled lazily on the first save.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    /**
     * Read in onViewInit, so a null detail there fails with a NullPointerException.
     */
    private GameDetailBean detail;
    /**
     * Every save and share writes to this file. setDetail sets it, so setDetail must run before
     * onViewInit or any click.
     */
    public File imageFile;

    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("DlgShareImage.java", ShareImageDialog2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "saveImage", "com.dalbera.android.dlg.share.DlgShareImage", "java.lang.Runnable", "runnable", "", "void"), 148);
    }

    public ShareImageDialog2(Context context)
    {
        super(context);
        autoDismiss = false;
        // The dialog cannot be cancelled with the back key or an outside touch; it closes only
        // through its own buttons.
        this.setCancelable(false);
    }

    public static void show(Context context, final GameDetailBean bean)
    {
        ShareImageDialog2 dialog = new ShareImageDialog2(context);
        // setDetail must come before show, because onViewInit reads detail and imageFile.
        dialog.setDetail(bean);
        DialogManager.getInstance().show(context, dialog);
    }

    @Override
    public void onShareMoreClick()
    {
        // The card is written to imageFile first, and the system share runs from the runnable only
        // after the write succeeds.
        saveImage(new Runnable()
        {
            @Override
            public void run()
            {
                shareToSystem();
            }
        });
    }

    @Override
    public void shareTo(final String platform, final String pkg, final int type)
    {
        // Saving first means doShare finds the freshly written image at shareInfo.imagePath.
        saveImage(new Runnable()
        {
            @Override
            public void run()
            {
                doShare(platform, pkg, type, true);
            }
        });
    }

    // Woven by AspectJ: the permission aspect decides when saveImage runs.
    // The name is looked up by reflection below.
    @Permission(needStorageOK = true, isRunMainThread = true)
    public void saveImage(Runnable runnable)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, runnable);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // State order is dialog, runnable, join point, matching what SaveImageInvoker reads.
            ProceedingJoinPoint proceedingJoinPoint = new SaveImageInvoker(new Object[]{this, runnable, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection once and cached; renaming saveImage or
            // changing its parameter makes getDeclaredMethod throw NoSuchMethodException, which is
            // rethrown unchanged.
            if (annotation == null)
            {
                annotation = ShareImageDialog2.class.getDeclaredMethod("saveImage", Runnable.class).getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            // The save body is reached only through the closure handed to the aspect here.
            aspect.aroundPermission(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * If anything fails before the branch (null drawing cache, no file access), the exception is
     * printed and swallowed, so the runnable never runs and no toast is shown.
     */
    public static final void saveImage(ShareImageDialog2 shareImageDialog2, Runnable runnable, JoinPoint joinPoint)
    {
        FileOutputStream fileOutputStream;
        try
        {
            ((ShareImageHolder) shareImageDialog2.binding).content.container.setDrawingCacheEnabled(true);
            Bitmap drawingCache = ((ShareImageHolder) shareImageDialog2.binding).content.container.getDrawingCache();
            // The file name depends only on the game id, so each save for the same game overwrites
            // the previous image.
            fileOutputStream = new FileOutputStream(shareImageDialog2.imageFile);
            try
            {
                // PNG is lossless, so the quality value 100 has no effect; finally closes the
                // stream even if compress throws.
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally
            {
                fileOutputStream.close();
            }

            // A non-null runnable is the share path: no MediaStore entry and no toast.
            if (runnable != null)
            {
                runnable.run();
            } else
            {
                try
                {
                    // Capacity 5 matches the five columns put below.
                    ContentValues contentValues = new ContentValues(5);
                    contentValues.put("_display_name", shareImageDialog2.imageFile.getName());
                    contentValues.put(MediaStore.MediaColumns.DATA, shareImageDialog2.imageFile.getAbsolutePath());
                    // MediaStore dates are in seconds, so milliseconds are divided by 1000; 12345
                    // ms becomes 12.
                    contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(System.currentTimeMillis() / 1000));
                    contentValues.put(MediaStore.MediaColumns.SIZE, Long.valueOf(shareImageDialog2.imageFile.length()));
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    // Any insert failure is swallowed by the empty catch, so the success toast
                    // still shows.
                    LibApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                catch (Exception e) {}

                ToastManager.getInstance().showToast(R.string.playmods_190_toast_save_image_suc);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Encodes str as a UTF-8 QR code of about i by i pixels and turns the bit matrix into a
     * bitmap. Pixels are stored row by row at index y * width + x; with width 200, the module at x
     * 3, y 2 lands at index 403. Set modules become black and the rest stay transparent. Encoding
     * errors propagate to the caller.
     */
    public static Bitmap createQrCode(String str, int i) throws Exception
    {
        Hashtable hashtable = new Hashtable();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix encode = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, i, i, hashtable);
        int width = encode.getWidth();
        int height = encode.getHeight();
        int[] iArr = new int[width * height];
        for (int i2 = 0; i2 < height; i2++)
        {
            for (int i3 = 0; i3 < width; i3++)
            {
                if (encode.get(i3, i2))
                {
                    iArr[(i2 * width) + i3] = BLACK_COLOR;
                }
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        return createBitmap;
    }

    public void setDetail(GameDetailBean gameDetailBean)
    {
        this.detail = gameDetailBean;
        // With game id 42 the file is playmods_share_42.png in the public DCIM directory.
        this.imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), String.format("playmods_share_%s.png", new Object[]{Integer.valueOf(gameDetailBean.getGame().id)}));
    }

    @Override
    public int getWidth()
    {
        // The dialog always spans the full screen width.
        return LibApplication.instance.screenWidth;
    }

    @Override
    public void onViewInit(View view)
    {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = 1320;
        // The window is sized to the full screen height and anchored to the bottom.
        attributes.height = LibApplication.instance.screenHeight;
        attributes.gravity = Gravity.BOTTOM;
        GameInfo gameInfo = detail.getGame();
        shareInfo = ShareInfo.create(gameInfo, detail.shareUrl, null);
        bindFacebook(((ShareImageHolder) binding).facebook);
        bindTwitter(((ShareImageHolder) binding).twitter);
        bindReddit(((ShareImageHolder) binding).reddit);
        bindWhatsApp(((ShareImageHolder) binding).whatsApp);
        ((ShareImageHolder) binding).save.setOnClickListener(new ShareImageClickListener(this));
        bindShareMore(((ShareImageHolder) binding).more);
        bindCloseView(((ShareImageHolder) binding).close);
        VersionInfo versionInfo = gameInfo.getVersionInfo();
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(versionInfo.icon).setRoundCorner().setTarget(((ShareImageHolder) binding).content.icon).setCornerRadius(Dimens.iconCorner).load();
        ((ShareImageHolder) binding).content.title.setText(gameInfo.getName());
        ((ShareImageHolder) binding).content.name.setText(gameInfo.name);
        // The recommendation view is shown only for non-empty text; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(gameInfo.editorRecommend))
        {
            ((ShareImageHolder) binding).content.recommend.setVisibility(View.VISIBLE);
            ((ShareImageHolder) binding).content.recommend.setText(gameInfo.editorRecommend);
        }
        // A QR failure is printed and skipped so the rest of the card still appears, with no QR
        // image.
        try
        {
            ((ShareImageHolder) binding).content.qrCode.setImageDrawable(new BitmapDrawable(createQrCode(detail.shareUrl, Dimens.qrCodeSize)));
        } catch (Throwable th)
        {
            th.printStackTrace();
        }
        // The path is set before the file exists; saveImage writes it later, before any share
        // runs.
        this.shareInfo.imagePath = this.imageFile.getAbsolutePath();
    }

    /**
     * Rethrows a checked throwable unchanged; the cast is erased, and the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
