package app.download.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;

import app.util.FormatUtils;

/**
 * Row for one download not yet finished: the finished row's layout, with how much is downloaded
 * and the button's progress bar (its click pauses or goes on).
 */
public class DownloadingHolder extends DownloadSuccessHolder {

    public DownloadingHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(DownloadFileBean downloadFileBean, int i) {
        super.bindData(downloadFileBean, i);
        binding.sizeText.setText(getString(R.string.download_page_progress,
                FormatUtils.formatSize(downloadFileBean.getDownloadedSize()), FormatUtils.formatSize(downloadFileBean.getTotalBytes())));
        if (downloadFileBean.isSpaceLocalOnly()) {
            binding.spaceDownloadButton.setDownloadFileBean(downloadFileBean, false, false);
        } else {
            binding.downloadButton.setDownloadFileBean(downloadFileBean, false, false);
        }
    }
}
