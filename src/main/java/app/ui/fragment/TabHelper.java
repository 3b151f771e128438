package app.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over a pager: one title per tab; a tap selects its page, and the tab of the shown
 * page is drawn selected.
 */
public class TabHelper {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabLayout;
    private final OnTabClickListener listener;
    private String[] titles = new String[0];

    public TabHelper(LinearLayout tabLayout, OnTabClickListener listener) {
        this.tabLayout = tabLayout;
        this.listener = listener;
    }

    public void setStringArray(String[] titles) {
        this.titles = titles;
        tabLayout.removeAllViews();
        int padding = (int) (12 * tabLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(tabLayout.getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTabClick(position);
                }
            });
            tabLayout.addView(tab);
        }
    }

    public void setSelected(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Where the tab starts in its strip, to scroll the strip to it.
     */
    public int getTabOffset(int position) {
        return tabLayout.getChildAt(position).getLeft();
    }

    /**
     * The tab's name as statistics record it: its title.
     */
    public String getStatisticName(int position) {
        return position >= 0 && position < titles.length ? titles[position] : "";
    }
}
