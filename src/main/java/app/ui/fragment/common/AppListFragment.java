/*
 * Keeps two pieces of state that every method reads: items, the rows in the order last passed to
 * showList, and selectedApps, the picks keyed by package name. The adapter draws each row from
 * items and marks it selected when its package name is a key in selectedApps. A tap on a row
 * toggles that key through onItemSelected or onItemDeselected, and setSelectedApps replaces all
 * the picks at once. Each of these redraws the whole list. The callback must be set before
 * onCreateView for the search field to get its hint.
 */
package app.ui.fragment.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.setting.AppChoiceItemBean;
import com.dalbera.plugin.virtual_space.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.holder.FeedbackAppItemHolder;
import app.ui.search.SearchCallback;

/**
 * A searchable list of apps in which the user picks apps: one at a time (MODE_SINGLE) or several
 * (MODE_MULTIPLE). The search text goes to the SearchCallback, which answers with showList.
 */
public class AppListFragment extends Fragment {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    private final List<AppChoiceItemBean> items = new ArrayList<>();
    /**
     * Keyed by packageName, so two items with the same package name count as one pick;
     * getSelectedApps hands out this map itself, not a copy.
     */
    private final ConcurrentHashMap<String, AppChoiceItemBean> selectedApps = new ConcurrentHashMap<>();
    private final AppAdapter adapter = new AppAdapter();
    private SearchCallback searchCallback;
    /**
     * Only MODE_SINGLE is tested anywhere, so any other value adds picks the way MODE_MULTIPLE
     * does.
     */
    private int mode = MODE_SINGLE;
    public EditText searchInput;
    public RecyclerView listView;
    public TextView emptyText;

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ConcurrentHashMap<String, AppChoiceItemBean> getSelectedApps() {
        return selectedApps;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        // The hint is read only once, here, so a callback set after this point never shows one.
        if (searchCallback != null) {
            searchInput.setHint(searchCallback.getSearchHint());
        }
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including one that empties the field, sends the whole current text;
                // with no callback the text is dropped.
                if (searchCallback != null) {
                    searchCallback.onQueryChanged(s.toString());
                }
            }
        });
        root.addView(searchInput);
        emptyText = new TextView(inflater.getContext());
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText);
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the space left under the search field and
        // the empty text.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * Replaces the rows rather than adding to them. With an empty list and "ab" typed, the
     * search-empty notice shows; with an empty field, the plain empty notice shows; without a
     * callback the empty text stays hidden.
     */
    public void showList(List<AppChoiceItemBean> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (items.isEmpty() && searchCallback != null && emptyText != null) {
            boolean searching = searchInput != null && !TextUtils.isEmpty(searchInput.getText());
            emptyText.setText(searching ? searchCallback.getSearchEmptyNotice() : searchCallback.getEmptyNotice());
            emptyText.setVisibility(View.VISIBLE);
        } else if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
    }

    public void onItemSelected(AppChoiceItemBean item) {
        // In single mode the old pick is cleared first, so picking B after A leaves only B.
        if (mode == MODE_SINGLE) {
            selectedApps.clear();
        }
        selectedApps.put(item.packageName, item);
        // The whole list is redrawn because, in single mode, the row picked before also changes
        // its look.
        adapter.notifyDataSetChanged();
    }

    public void onItemDeselected(AppChoiceItemBean item) {
        selectedApps.remove(item.packageName);
        adapter.notifyDataSetChanged();
    }

    /**
     * The apps picked, as the presenter knows them; item is the one picked last.
     */
    public void setSelectedApps(List<AppChoiceItemBean> list, AppChoiceItemBean item) {
        // The given list replaces all earlier picks rather than merging with them.
        selectedApps.clear();
        for (AppChoiceItemBean app : list) {
            selectedApps.put(app.packageName, app);
        }
        adapter.notifyDataSetChanged();
        // The row is found with indexOf, so the item's own equality decides; if it is not found
        // (-1) or there is no view yet, the list is not scrolled.
        int index = items.indexOf(item);
        if (index >= 0 && listView != null) {
            listView.scrollToPosition(index);
        }
    }

    private class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FeedbackAppItemHolder binding = new FeedbackAppItemHolder();
            binding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_vs_feedback_choice_app_item, parent, false));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getView()) {
            };
            // The binding is kept in the row view's tag so that onBindViewHolder can reach its
            // views from the plain ViewHolder.
            binding.getView().setTag(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final AppChoiceItemBean item = items.get(position);
            FeedbackAppItemHolder binding = (FeedbackAppItemHolder) holder.itemView.getTag();
            binding.iconImage.setImageDrawable(item.icon);
            binding.nameText.setText(item.name);
            // Set again on every bind, since a recycled row view may still carry another app's
            // selected state.
            holder.itemView.setSelected(selectedApps.containsKey(item.packageName));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at the moment of the tap, not at bind time, so the tap always
                    // toggles the current state.
                    if (selectedApps.containsKey(item.packageName)) {
                        onItemDeselected(item);
                    } else {
                        onItemSelected(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
