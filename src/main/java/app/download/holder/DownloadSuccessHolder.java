/*
 * Binds one finished download into a list row and offers to delete it. bindData fills the icon,
 * name, size and version, and shows exactly one of two download buttons depending on
 * isSpaceLocalOnly. It also attaches a DeleteClickListener, which calls back into
 * showDeleteDialog. That dialog's confirm button asks GameDownloadHelper to delete the download by
 * its url.
 */
package app.download.holder;

import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.listener.DialogClickListener;
import app.util.FormatUtils;
import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import core.platform.app.fragment.game.download.GameDownloadHelper;
import app.core.main.text.span.SpannableTextBuilder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import generated.ui.binding.DownloadSuccessItemBinding;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.GameDownManagerItemLayout;
import com.dalbera.video.R;

import java.util.List;

/**
 * Row for one finished download. The list set through setFiles tells which row is the last one;
 * without it every row draws its divider.
 */
public class DownloadSuccessHolder extends BaseRecyclerHolder<DownloadFileBean, DownloadSuccessItemBinding> {

    /**
     * Held by reference; bindData reads its size on each bind.
     */
    private List<DownloadFileBean> files;

    public DownloadSuccessHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public void showDeleteDialog(View view) {
        final DownloadFileBean target = item;
        new NoticeDialog.Builder(getContext())
                .setMessageText(new SpannableTextBuilder()
                        .setTextRes(com.dalbera.lib.R.string.playmods_dlg_down_del_notice_content)
                        .setHighlightText(item.apkName)
                   .setHighlightColor(R.color.color_blue)
                        .build())
                .setPositiveListener(new DialogClickListener() {
                    // Uses the row captured when the dialog opened, so a rebind of the holder
                    // meanwhile does not change which download is deleted.
                    @Override
                    public void onClick(View v, BaseDialog instance) {
                        if (target == null) {
                            return;
                        }
                        // A null or empty url leaves nothing to hand to deleteDownload, so
                        // confirming does nothing.
                        if (TextUtils.isEmpty(target.url)) return;
                        GameDownloadHelper.deleteDownload(target.url);
                    }
                })
                .show();
    }

    /**
     * Returns this so calls can be chained; set it before binding, since bindData reads files.
     */
    public DownloadSuccessHolder setFiles(List<DownloadFileBean> files) {
        this.files = files;
        return this;
    }

    @Override
    public void bindData(DownloadFileBean downloadFileBean, int i) {
        super.bindData(downloadFileBean, i);
        new ImageLoader.ImageLoadRequest()
                .setContext(getContext())
                .setUrl(downloadFileBean.iconUrl)
                .setTarget(binding.icon)
                .setDefaultPlaceholder()
                .load();
        binding.nameText.setText(downloadFileBean.apkName);
        binding.sizeText.setText(FormatUtils.formatSize(downloadFileBean.getTotalBytes()));
        binding.versionText.setText(getResources().getString(com.dalbera.lib.R.string.playmods_text_game_down_version, downloadFileBean.versionName));
        // Both buttons get an explicit visibility on each bind because a recycled row may still
        // show the button from its previous download.
        if(downloadFileBean.isSpaceLocalOnly()){
            binding.spaceDownloadButton.setVisibility(View.VISIBLE);
            binding.downloadButton.setVisibility(View.GONE);
            binding.spaceDownloadButton.setDownloadFileBean(downloadFileBean,false,true);
        }else {
            binding.spaceDownloadButton.setVisibility(View.GONE);
            binding.downloadButton.setVisibility(View.VISIBLE);
            binding.downloadButton.setDownloadFileBean(downloadFileBean,false,true);
        }
        ((GameDownManagerItemLayout) itemView).setDrawableEnable(files == null || i != files.size() - 1);
        // A new listener on each bind holds only the holder, so a click reaches whatever item the
        // holder carries when showDeleteDialog runs.
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this));
    }
}
