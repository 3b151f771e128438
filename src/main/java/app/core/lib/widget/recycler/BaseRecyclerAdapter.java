/*
 * Builds and binds rows for a RecyclerView from the items list. Subclasses give the layout and the
 * holder for each view type. The base inflates each row, hands the click listener to the new
 * holder, and passes each position's item to the holder's bindData. onBackPressed and onDestroy
 * are hooks that do nothing here.
 */
package app.core.lib.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.listener.OnItemClickListener;

/**
 * Adapter of a list of T: each row inflates getLayoutId(context, viewType) and is bound by the
 * holder createHolder makes for it.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> listener;

    public abstract BaseRecyclerHolder createHolder(View view, int viewType);

    public abstract int getLayoutId(Context context, int viewType);

    /**
     * Keeps the caller's list, not a copy, and does not notify the adapter, so the caller must do
     * that. A null list counts as empty.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Only onCreateViewHolder hands the listener to holders, so rows made earlier keep the
     * listener they had until they are recreated.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent lets
        // the layout's params be read.
        View view = LayoutInflater.from(context).inflate(getLayoutId(context, viewType), parent, false);
        BaseRecyclerHolder holder = createHolder(view, viewType);
        if (this.listener != null) {
            holder.setOnItemClickListener(this.listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // The holder keeps this position and reports it in its click callback.
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * True when the adapter handled the back press (for example by leaving a selection mode).
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }
}
