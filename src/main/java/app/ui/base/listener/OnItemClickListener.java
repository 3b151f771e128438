package app.ui.base.listener;

import android.view.View;

/**
 * Told when an item of a list is clicked.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
