/*
 * Click handler that asks the given RecycleFragment to load its next page, and prints any
 * exception from that call instead of letting it propagate.
 */
package app.ui.fragment;

import android.view.View;

public class LoadMoreClickListener implements View.OnClickListener {

    public final RecycleFragment fragment;

    public LoadMoreClickListener(RecycleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            this.fragment.loadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
