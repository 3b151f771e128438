/*
 * Drives one encyclopedia page. attach sets up a four-column grid and its click handler, loadData
 * fetches the entries, and search filters them by name. Cached and fresh answers both replace the
 * full entry list, and every change to the list or the keyword rebuilds the shown rows from
 * scratch, so a keyword survives a reload. Subclasses give the request, each entry's name and
 * image, and the detail dialog.
 */
package core.tk.archive.floating.main.presenter.encyclopedias;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.request.BaseRequest;
import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.ui.base.listener.OnItemClickListener;
import app.ui.holder.EncyclopediaGoodsItemHolder;
import app.util.ToastManager;

import com.dalbera.archive.tk.R;
import com.dalbera.lib.bean.EntityResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A page of the game tool's encyclopedia: loads its entries from the server into a grid of icons
 * and names, narrows them to a searched name, and opens an entry's detail when it is clicked.
 */
public abstract class EncyclopediasPresenter<T> {

    /**
     * Number of columns in the grid.
     */
    private static final int SPAN_COUNT = 4;

    public ViewGroup view;
    public Context context;
    private final EncyclopediasAdapter adapter = new EncyclopediasAdapter();
    /**
     * The full list from the last load; it is never filtered itself, so clearing the search brings
     * every entry back.
     */
    private List<T> entries = new ArrayList<>();
    /**
     * Always kept trimmed; empty means no filter.
     */
    private String keyword = "";

    /**
     * Takes the page's list.
     */
    public void attach(ViewGroup view) {
        this.view = view;
        this.context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.tk_floating_encyclopedias_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // A click passes the clicked entry straight to the subclass's showDetail.
        adapter.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View item, int position, T entry) {
                showDetail(entry);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        newRequest().setContext(context).setCallback(new DataCallback<List<T>>() {
            @Override
            public void onCache(EntityResponseBean<List<T>> response) {
                setEntries(response.data);
            }

            @Override
            public void onSuccess(EntityResponseBean<List<T>> response) {
                setEntries(response.data);
            }

            @Override
            public void onFailure(EntityResponseBean<List<T>> response) {
                ToastManager.getInstance().showToast(response.msg);
            }

            @Override
            public void onError(EntityResponseBean<List<T>> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_load_failed);
            }
        }).execute();
    }

    /**
     * Shows only the entries whose name holds the name, ignoring case; an empty name shows all.
     */
    public void search(String name) {
        // Null becomes empty and spaces at the ends are dropped, so a search for "  " shows
        // everything.
        keyword = name == null ? "" : name.trim();
        refresh();
    }

    private void setEntries(List<T> list) {
        // A null list shows as an empty grid.
        entries = list == null ? new ArrayList<T>() : list;
        refresh();
    }

    private void refresh() {
        // A fresh list on each call, so entries itself is never changed.
        List<T> shown = new ArrayList<>();
        // Both sides are lowercased with Locale.ROOT, so the match does not depend on the device
        // language. For example, the keyword "Apple" becomes "apple" and matches an entry named
        // "Green APPLE pie". An entry with a null name shows only when there is no keyword.
        String wanted = keyword.toLowerCase(Locale.ROOT);
        for (T entry : entries) {
            String name = getName(entry);
            if (wanted.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(wanted))) {
                shown.add(entry);
            }
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called on each loadData, so each load sends a new request.
     */
    public abstract BaseRequest<List<T>> newRequest();

    public abstract String getName(T entry);

    public abstract String getImage(T entry);

    /**
     * Opens the entry's detail dialog.
     */
    public abstract void showDetail(T entry);

    /**
     * An inner, non-static class, so its holders can call the presenter's getName and getImage;
     * every entry uses the goods item layout.
     */
    private class EncyclopediasAdapter extends BaseRecyclerAdapter<T> {

        @Override
        public BaseRecyclerHolder createHolder(View view, int viewType) {
            return new EntryHolder(view, this);
        }

        @Override
        public int getLayoutId(Context context, int viewType) {
            return R.layout.tk_encyclopedias_goods_item;
        }
    }

    private class EntryHolder extends BaseRecyclerHolder<T, EncyclopediaGoodsItemHolder> {

        EntryHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void updateView() {
            binding.nameView.setText(getName(item));
            // The icon URL comes from getImage, and the background colour shows until the image
            // loads.
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(getImage(item))
                    .placeholder(R.color.color_bg)
                    .setTarget(binding.iconView)
                    .load();
        }
    }
}
