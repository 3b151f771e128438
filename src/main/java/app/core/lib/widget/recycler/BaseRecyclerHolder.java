package app.core.lib.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.ui.base.listener.OnItemClickListener;
import app.ui.holder.ViewBinding;

/**
 * A list row: binds the item view through the binding named by the second type argument, keeps
 * the item it shows and reports clicks on the row.
 */
public class BaseRecyclerHolder<T, B extends ViewBinding> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public B binding;
    public Context context;
    public RecyclerView.Adapter adapter;
    public T item;
    public int position;
    public OnItemClickListener<T> listener;
    /**
     * The row's root view.
     */
    public View parent;
    /**
     * Where the row is shown, for the statistics of what is done from it: page, module, section.
     */
    public String page;
    public String module;
    public String section;

    public BaseRecyclerHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.parent = itemView;
        this.binding = createBinding(itemView);
        itemView.setOnClickListener(this);
        init();
    }

    /**
     * A row from a binding already made.
     */
    public BaseRecyclerHolder(B binding, RecyclerView.Adapter adapter) {
        super(binding.getView());
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.parent = itemView;
        this.binding = binding;
        itemView.setOnClickListener(this);
        init();
    }

    /**
     * Where a row sets up its views' listeners, once its binding exists.
     */
    public void init() {
    }

    public void setStatInfo(String page, String module, String section) {
        this.page = page;
        this.module = module;
        this.section = section;
    }

    public B createBinding(View itemView) {
        Class clz = getClass();
        while (clz != null && clz != BaseRecyclerHolder.class) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class) arg)) {
                        try {
                            return (B) ((ViewBinding) ((Class) arg).newInstance()).bind(itemView);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            clz = clz.getSuperclass();
        }
        return null;
    }

    public void bindData(T data, int position) {
        this.position = position;
        bindData(data);
    }

    /**
     * Shows the item; holders that draw their row from the item alone override this form.
     */
    public void bindData(T data) {
        this.item = data;
        updateView();
    }

    /**
     * Draws the row from item.
     */
    public void updateView() {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onItemClick(v, this.position, this.item);
        }
    }
}
