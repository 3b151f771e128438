package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the view bindings: a binding inflates its layout (or takes a view already inflated) and
 * keeps the child views it looks up. Subclasses write the look-up either as bind(View, View, int)
 * or as bindView(View, View, int), and the type either as getType() or as getViewType(); each form
 * answers through the other, so a subclass overrides one of each pair.
 */
public abstract class ViewBinding {

    /**
     * Binds a view that is already inflated, for example a sub-layout found inside a parent
     * binding's root. A null view leaves the binding's fields null.
     */
    public ViewBinding bind(View view) {
        return bind(view, null, 0);
    }

    public ViewBinding bind(View view, View container, int type) {
        return bindView(view, container, type);
    }

    public ViewBinding bindView(View view, View container, int type) {
        return bind(view, container, type);
    }

    public abstract ViewBinding inflate(LayoutInflater inflater);

    public ViewBinding inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    public ViewBinding inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    public ViewBinding inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        int count = container != null ? container.getChildCount() : 0;
        View view = inflater.inflate(layoutRes, container, attachToRoot);
        if (view == container && container.getChildCount() == count + 1) {
            view = container.getChildAt(count);
        }
        return bind(view, container, 0);
    }

    /**
     * The root view of the binding.
     */
    public abstract View getView();

    public int getType() {
        return getViewType();
    }

    public int getViewType() {
        return getType();
    }
}
