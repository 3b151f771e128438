/*
 * Wraps an action bar in the ViewBinding contract: each inflate overload fills in one default and
 * calls the next. The last overload inflates the layout and passes the result to bind, which
 * stores the root as the only reference that getView returns.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.actionbar.ActionBasicLayout;

public final class ActionBarHolder extends ViewBinding {
    public ActionBasicLayout actionBar;

    @Override
    public ActionBarHolder bind(View newView, View container, int type) {
        // Falls back to container when newView is null; the type argument is not read.
        actionBar = (ActionBasicLayout) (newView != null ? newView : container);
        return this;
    }

    @Override
    public ActionBarHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.actionbar_vs_layout);
    }

    @Override
    public ActionBarHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public ActionBarHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public ActionBarHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return actionBar;
    }

    @Override
    public int getType() {
        // Constant 1 for every instance, whatever type value inflate passed to bind.
        return 1;
    }
}
