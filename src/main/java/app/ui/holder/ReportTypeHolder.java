/*
 * Binds a report type item whose root is itself a TextView, so bind performs no child lookups and
 * getView returns that same TextView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.playmods.joker.R;

public final class ReportTypeHolder extends ViewBinding {
    public TextView typeText;

    @Override
    public ReportTypeHolder bind(View newView, View container, int type) {
        // The whole inflated layout must be a TextView; a layout wrapped in a ViewGroup would fail
        // this cast.
        typeText = (TextView) (newView != null ? newView : container);
        return this;
    }

    @Override
    public ReportTypeHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_report_type_item);
    }

    @Override
    public ReportTypeHolder inflate(LayoutInflater inflater, int layoutRes) {
        // With a null container, the TextView is returned unattached and attachToRoot is ignored.
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public ReportTypeHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public ReportTypeHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return typeText;
    }

    @Override
    public int getType() {
        return 1;
    }
}
