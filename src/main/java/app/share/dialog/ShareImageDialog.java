/*
 * Shows the bottom share sheet after preparing the image to share. shareWithPreview is the entry
 * point. With no imagePath, it either renders the share card layout to a bitmap or shows the
 * dialog at once. With an imagePath, it first loads that image through shareAsImage. Both paths
 * hand a bitmap to saveBitmap, and the dialog is shown only after the save succeeds.
 */
package app.share.dialog;

import app.data.model.ShareInfo;
import app.util.DialogManager;
import app.util.Dimens;
import app.image.ImageLoader;
import app.util.ToastManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.ShareCardBinding;
import app.ui.holder.ShareDialogBinding;
import app.ui.holder.ShareImageBinding;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShareImageDialog extends ShareDialogBase<ShareDialogBinding> {
    public ShareImageDialog(Context context) {
        super(context);
        this.canceledOnTouchOutside = false;
        // setCancelable(false) stops the back key from cancelling; the dialog closes through its
        // buttons, whose listeners end with dismiss.
        setCancelable(false);
    }

    public static void show(Context context, ShareInfo shareInfo) {
        ShareImageDialog dialog = new ShareImageDialog(context);
        dialog.setShareInfo(shareInfo);
        // shareInfo is set before the dialog goes to DialogManager, because onViewInit reads it
        // without a null check.
        DialogManager.getInstance().show(context, dialog);
    }

    @Override
    public int getLayoutId() {
        return LibApplication.instance.shareImageLayoutId;
    }

    @Override
    public void onViewInit(View view) {
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        bindFacebook(this.binding.facebookButton);
        bindTwitter(this.binding.twitterButton);
        bindReddit(this.binding.redditButton);
        bindWhatsApp(this.binding.whatsappButton);
        bindCopyLink(this.binding.copyLinkButton);
        // The action button is hidden when there is no callback or hideAction is set, but it is
        // still bound below.
        if (shareInfo.actionCallback == null) {
            this.binding.actionButton.setVisibility(View.GONE);
        }
        if (shareInfo.hideAction) {
            this.binding.actionButton.setVisibility(View.GONE);
        }
        bindAction(this.binding.actionButton);
        bindShareMore(this.binding.shareMoreButton);
        bindSystemShare(this.binding.systemShareButton);
    }

    public static void shareAsImage(final Context context, final ShareInfo shareInfo, final Runnable onSuccess) {
        // Loads shareInfo.imagePath as a BitmapDrawable into a Glide SimpleTarget. Only
        // onResourceReady is overridden, so a failed load never saves anything or runs onSuccess.
        new ImageLoader.ImageLoadRequest().setContext(context).setUrl(shareInfo.imagePath).asDrawable().setTarget(new SimpleTarget<BitmapDrawable>() {

            @Override
            public void onResourceReady(BitmapDrawable resource, Transition<? super BitmapDrawable> transition) {
                // Clearing imagePath first means it stays null if saveBitmap fails, since
                // saveBitmap sets it only on success.
                shareInfo.imagePath = null;
                if (shareInfo.isImageShare) {
                    // The loaded image becomes the background of an offscreen layout sized
                    // SHARE_IMAGE_WIDTH × SHARE_IMAGE_HEIGHT, with shareText as the title.
                    int width = Dimens.SHARE_IMAGE_WIDTH;
                    int height = Dimens.SHARE_IMAGE_HEIGHT;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    ShareImageBinding binding = new ShareImageBinding().inflate(LayoutInflater.from(context));
                    binding.root.setBackgroundDrawable(resource);
                    binding.imageContainer.setMinimumWidth(width);
                    binding.titleText.setText(shareInfo.shareText);
                    // The inflated view is never attached to a window. It must be measured with
                    // EXACTLY specs and laid out at 0,0 before draw; otherwise it has zero size
                    // and draws nothing.
                    binding.root.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                    );
                    binding.root.layout(0, 0, width, height);
                    Canvas canvas = new Canvas(bitmap);
                    binding.root.draw(canvas);
                    if (saveBitmap(shareInfo, bitmap)) {
                        onSuccess.run();
                    }
                } else {
                    // Without isImageShare, the loaded bitmap itself is saved, recompressed to
                    // JPEG.
                    if (saveBitmap(shareInfo, resource.getBitmap())) {
                        onSuccess.run();
                    }
                }
            }
        }).load();
    }

    /**
     * Encodes to JPEG in memory, then writes it to the external cache dir and stores the path in
     * shareInfo.imagePath. Returns false when the file write fails, after showing the cancel
     * toast. Any other throwable is printed, and the method returns false with imagePath
     * unchanged.
     */
    public static boolean saveBitmap(ShareInfo shareInfo, Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            long time = System.currentTimeMillis();
            // Names come from the current time in milliseconds; time 12345 gives "12345.jpg", so
            // two saves in the same millisecond map to the same file.
            String fileName = String.format("%s.jpg", time);
            File file = new File(LibApplication.instance.getExternalCacheDir(), fileName);
            // An existing file is rewritten only if it cannot be decoded as an image. A readable
            // file with the same name is reused, and this bitmap is not written.
            if (!file.exists() || BitmapFactory.decodeFile(file.getAbsolutePath()) == null) {
                OutputStream os = null;
                try {
                    os = new FileOutputStream(file);
                    os.write(stream.toByteArray());
                    os.flush();
                    os.close();
                    stream.close();
                } catch (Exception e) {
                    // os is null when opening the file failed; otherwise it is closed quietly
                    // before the failure is reported.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception ignored) {
                        }
                    }
                    ToastManager.getInstance().showToast(R.string.playmods_toast_share_cancel);
                    return false;
                }
            }
            shareInfo.imagePath = file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void shareWithPreview(final Context context, final ShareInfo shareInfo) {
        // A null or empty imagePath means there is nothing to load, so the card is rendered from
        // the local layout, or no image is used.
        if (TextUtils.isEmpty(shareInfo.imagePath)) {
            if (shareInfo.isImageShare) {
                ShareCardBinding binding = new ShareCardBinding();
                binding.inflate(LayoutInflater.from(context));
                // The card's size is the root view's minimum width and height from its layout.
                // Bitmap.createBitmap rejects 0, so both must be positive.
                int width = binding.root.getMinimumWidth();
                int height = binding.root.getMinimumHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                binding.imageContainer.setMinimumWidth(width);
                binding.titleText.setText(shareInfo.shareText);
                binding.root.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                );
                binding.root.layout(0, 0, width, height);
                Canvas canvas = new Canvas(bitmap);
                binding.root.draw(canvas);
                if (saveBitmap(shareInfo, bitmap)) {
                    show(context, shareInfo);
                }
            } else {
                // Without isImageShare, the dialog opens with imagePath still empty.
                show(context, shareInfo);
            }
        } else {
            // The dialog appears only after the image has loaded and saved; if either step fails,
            // nothing is shown.
            shareAsImage(context, shareInfo, new Runnable() {
                @Override
                public void run() {
                    show(context, shareInfo);
                }
            });
        }
    }
}
