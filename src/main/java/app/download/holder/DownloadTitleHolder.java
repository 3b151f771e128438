/*
 * Header row for the download list that runs in one of two modes. showFinished makes it the
 * finished-section title with the toggle hidden, and showDownloading makes it the in-progress
 * title with the toggle shown. updateView then adjusts only the button that belongs to the current
 * mode. Both buttons forward clicks through aspect-routed listeners that look up the
 * TitleActionListener at click time, so setListener may be called after construction.
 */
package app.download.holder;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.network.download.DownloadQueue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import generated.ui.binding.DownloadTitleItemBinding;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class DownloadTitleHolder extends BaseRecyclerHolder<DownloadFileBean, DownloadTitleItemBinding> {

    /**
     * May stay null; the click handlers then do nothing.
     */
    private TitleActionListener listener;
    /**
     * Set by showFinished, cleared by showDownloading.
     */
    private boolean finished;

    public DownloadTitleHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        // Wired once here rather than on each bind, because the listeners fetch what they need
        // from this holder when clicked.
        binding.toggleButton.setOnClickListener(new TitleToggleClickListener(this));
        binding.deleteAllButton.setOnClickListener(new TitleDeleteAllClickListener(this));
    }

    /**
     * Static accessor the click listener classes use to read the private field.
     */
    public static TitleActionListener getListener(DownloadTitleHolder holder) {
        return holder.listener;
    }

    public DownloadTitleHolder showFinished() {
        finished = true;
        binding.titleText.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_game_down_title_ed));
        binding.toggleButton.setVisibility(View.GONE);
        return this;
    }

    public DownloadTitleHolder showDownloading() {
        finished = false;
        binding.toggleButton.setVisibility(View.VISIBLE);
        binding.titleText.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_game_down_title_ing));
        return this;
    }

    public DownloadTitleHolder setListener(TitleActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void updateView() {
        if (item == null) {
            return;
        }
        // Finished mode hides delete-all while the item reports a download still running.
        // Downloading mode labels the toggle pause while the queue runs and resume otherwise.
        if (finished) {
            if (item.hasDowning) {
                binding.deleteAllButton.setVisibility(View.GONE);
            } else {
                binding.deleteAllButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (DownloadQueue.getInstance().isDownloading()) {
                binding.toggleButton.setText(R.string.playmods_200_text_pause_download);
            } else {
                binding.toggleButton.setText(R.string.playmods_200_text_goon_download);
            }
        }
    }

    public interface TitleActionListener {

        void pauseAll();

        void resumeAll() throws NoSuchMethodException;

        void deleteAll();
    }
}
