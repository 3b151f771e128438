/*
 * Shows the signed-in user's archives in a vertical list and lets each row be downloaded. attach
 * connects the page's RecyclerView to the adapter and saves the context, so it must run before
 * loadData, which sends that context with its request. loadData marks the list loaded and fills
 * the adapter from the server. reset empties the list and clears that mark, and onDestroy stops
 * later answers from changing it. A row's download button calls downloadArchive, which tells the
 * enclosing signed-in layout, and onArchiveDownSuccessById reloads a list that is already loaded.
 * Subclasses give only the server path.
 */
package core.tk.archive.floating.main.presenter.archive;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.ui.holder.UserDownItemHolder;
import app.util.ToastManager;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.archive.TkArchiveBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginLayout;

import core.base.tool.archive.observer.BaseHookObserver;
import core.tk.archive.floating.main.request.TkArchiveDownRequest;
import core.tk.archive.floating.main.request.TkArchiveListRequest;

import java.util.ArrayList;
import java.util.List;

import lib.utils.DateFormatter;

/**
 * A list of the signed-in user's archives, loaded from the server on the page's first show and
 * dropped when the page is reset.
 */
public abstract class ArchiveListPresenter {

    /**
     * Set by attach and null until it runs, so a loadData called first passes a null context to
     * its request.
     */
    public ViewGroup view;
    public Context context;
    /**
     * One adapter serves the presenter's whole life; setItems replaces its rows on each load or
     * reset.
     */
    public final ArchiveAdapter adapter = new ArchiveAdapter();
    /**
     * True from loadData until reset; it decides both whether an answer is applied and whether a
     * download triggers a reload.
     */
    private boolean loaded;
    /**
     * Set once by onDestroy and never cleared, so successful answers that arrive afterwards change
     * nothing.
     */
    private boolean destroyed;

    /**
     * The server path of the list.
     */
    public abstract String getListPath();

    public void attach(ViewGroup view) {
        this.view = view;
        this.context = view.getContext();
        // Rows stack top to bottom under a LinearLayoutManager, and all of them come from the one
        // adapter.
        RecyclerView recyclerView = view.findViewById(R.id.tk_floating_archive_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        // Set before the request goes out, so a reset that happens while it is in flight clears
        // the mark and the answer is dropped.
        loaded = true;
        new TkArchiveListRequest(getListPath()).setContext(context).setCallback(new DataCallback<List<TkArchiveBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<TkArchiveBean>> response) {
                // Checked when the answer arrives, not when the request is sent: after reset or
                // onDestroy the rows stay as they are.
                if (!destroyed && loaded) {
                    // A null data list becomes an empty list, so the adapter always receives a
                    // list.
                    adapter.setItems(response.data == null ? new ArrayList<TkArchiveBean>() : response.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<List<TkArchiveBean>> response) {
                // A failure answered by the server shows the server's own message; onError below
                // shows the fixed load-failed text instead.
                ToastManager.getInstance().showToast(response.msg);
            }

            @Override
            public void onError(EntityResponseBean<List<TkArchiveBean>> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_load_failed);
            }
        }).postRequest();
    }

    /**
     * Drops the loaded list; the page loads it again on its next show.
     */
    public void reset() {
        loaded = false;
        // A new empty list, so the page shows no rows until the next load.
        adapter.setItems(new ArrayList<TkArchiveBean>());
        adapter.notifyDataSetChanged();
    }

    /**
     * An archive has been downloaded: a list already loaded is loaded again to show it.
     */
    public void onArchiveDownSuccessById(String id) {
        // The whole list is fetched again, and only when it was loaded and the presenter is still
        // alive; a page that was reset waits for its next show.
        if (loaded && !destroyed) {
            loadData();
        }
    }

    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Downloads the row's archive; the signed-in archive layout that holds the row is then told, so
     * that its pages show it.
     */
    static void downloadArchive(View row, final TkArchiveBean archive) {
        // Climbs the parents of the clicked view until it reaches a TkFloatingArchiveLoginLayout
        // or runs out of parents; for a row outside such a layout, parent ends as null.
        ViewParent parent = row.getParent();
        while (parent != null && !(parent instanceof TkFloatingArchiveLoginLayout)) {
            parent = parent.getParent();
        }
        // A null parent casts to a null observer, which the success callback checks before
        // notifying.
        final BaseHookObserver observer = (BaseHookObserver) parent;
        new TkArchiveDownRequest(archive.id).setContext(row.getContext()).setCallback(new DataCallback<TkArchiveBean>() {
            @Override
            public void onSuccess(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_archive_down_success);
                if (observer != null) {
                    observer.onArchiveDownSuccessById(archive.id);
                }
            }

            @Override
            public void onFailure(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(response.msg);
            }

            @Override
            public void onError(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_load_failed);
            }
        }).postRequest();
    }

    /**
     * Every row is inflated from the user-download item layout and bound by an ArchiveHolder.
     */
    public static class ArchiveAdapter extends BaseRecyclerAdapter<TkArchiveBean> {

        @Override
        public BaseRecyclerHolder createHolder(View view, int viewType) {
            return new ArchiveHolder(view, this);
        }

        @Override
        public int getLayoutId(Context context, int viewType) {
            return R.layout.tk_archive_user_down_item_layout;
        }
    }

    public static class ArchiveHolder extends BaseRecyclerHolder<TkArchiveBean, UserDownItemHolder> {

        public ArchiveHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void updateView() {
            // Fills the row from item each time it is bound; the banner is loaded from its URL,
            // with the background colour as a placeholder until it arrives.
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(item.banner)
                    .placeholder(R.color.color_bg)
                    .setTarget(binding.bannerImage)
                    .load();
            binding.nameText.setText(item.name);
            binding.timeText.setText(DateFormatter.formatTime(item.time));
            binding.descText.setText(item.desc);
            binding.categoryLayout.setText(item.category);
            binding.userNameText.setText(item.nickName);
            binding.praiseText.setText(String.valueOf(item.praiseNum));
            // The reason line is GONE when reason is null or empty, so rows without a reason take
            // up no space for it.
            binding.reasonText.setVisibility(TextUtils.isEmpty(item.reason) ? View.GONE : View.VISIBLE);
            binding.reasonText.setText(item.reason);
            // The click listener is set again on every bind and captures the archive shown at that
            // bind.
            final TkArchiveBean archive = item;
            binding.downBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the clicked button; downloadArchive climbs from it to find the
                    // signed-in layout.
                    downloadArchive(v, archive);
                }
            });
        }
    }
}
