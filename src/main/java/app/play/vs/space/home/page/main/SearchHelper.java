package app.play.vs.space.home.page.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.plugin.virtual_space.ui.R;
import com.sandbox.plugin.space.ui.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.main.network.download.DownloadManager;
import app.play.vs.space.home.data.edit.EditModeManager;
import app.play.vs.space.home.data.game.AppStore;
import app.play.vs.space.home.data.game.GameDataManager;
import app.play.vs.space.home.widget.pop.listener.OnLoadListener;
import app.ui.holder.InstallItemViewHolder;
import app.virtualspace.open.check.OpenCheckEnvFragment;
import install.item.view.DownloadingStateBinder;
import install.item.view.InstallItemShowBase;
import install.item.view.InstallingStateBinder;
import install.item.view.NormalStateBinder;
import install.item.view.PausedStateBinder;
import install.item.view.WaitInstallStateBinder;
import install.item.view.WaitUninstallStateBinder;

/**
 * The virtual space's app grid, with its search box: shows the apps of the space's app store once
 * it has loaded, filtered by the search text; in edit mode each app carries a remove mark, out of it a tap opens the app.
 * Each row shows the app's install state through the install rows' binders.
 */
public class SearchHelper extends Fragment implements AppStore.OnStoreListener {

    private static final int SPAN_COUNT = 4;

    private final List<AppInfo> appList = new ArrayList<>();
    private final AppAdapter adapter = new AppAdapter();
    private OnLoadListener onLoadListener;
    private boolean loaded;
    private EditText searchInput;
    private TextView emptyView;

    /**
     * Listens to the app store, taking its apps right away when it has loaded already.
     */
    public void preload() {
        AppStore store = GameDataManager.getInstance().getHelper().getStore();
        store.addListener(this);
        if (store.isLoaded()) {
            onStoreLoaded(store.getApps());
        }
    }

    /**
     * The listener hears of the load when it comes, or at once when the apps are in already.
     */
    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
        if (loaded && listener != null) {
            listener.onLoadFinished(!appList.isEmpty());
        }
    }

    @Override
    public void onStoreLoaded(List<AppInfo> apps) {
        appList.clear();
        appList.addAll(apps);
        loaded = true;
        refresh();
        if (onLoadListener != null) {
            onLoadListener.onLoadFinished(!appList.isEmpty());
        }
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    public void enterEditMode() {
        adapter.notifyDataSetChanged();
    }

    public void exitEditMode() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the search box over the grid; its text filters the apps by name.
     */
    public void startSearch() {
        if (searchInput == null) {
            return;
        }
        searchInput.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vs_search_helper, container, false);
        RecyclerView grid = view.findViewById(R.id.vs_app_grid);
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        grid.setAdapter(adapter);
        emptyView = view.findViewById(R.id.vs_app_empty);
        searchInput = view.findViewById(R.id.vs_search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        GameDataManager.getInstance().getHelper().getStore().removeListener(this);
        super.onDestroy();
    }

    private void refresh() {
        String query = searchInput == null ? "" : searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<AppInfo> shown = new ArrayList<>();
        for (AppInfo appInfo : appList) {
            if (query.isEmpty() || (appInfo.name != null && appInfo.name.toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(appInfo);
            }
        }
        adapter.setApps(shown);
        if (emptyView != null) {
            emptyView.setVisibility(loaded && shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private static class AppHolder extends InstallItemViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView removeMark;

        AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.vs_app_icon);
            name = view.findViewById(R.id.vs_app_name);
            removeMark = view.findViewById(R.id.vs_app_remove);
        }
    }

    private static class AppAdapter extends RecyclerView.Adapter<AppHolder> {
        private final List<AppInfo> apps = new ArrayList<>();

        void setApps(List<AppInfo> list) {
            apps.clear();
            apps.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vs_app_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final AppHolder holder, int position) {
            AppInfo appInfo = apps.get(position);
            holder.icon.setImageDrawable(appInfo.icon);
            holder.name.setText(appInfo.name);
            bindState(holder, appInfo);
            holder.removeMark.setVisibility(EditModeManager.getInstance().isEditing() ? View.VISIBLE : View.GONE);
            // In edit mode the remove mark removes the app from the space; the row waits for it.
            holder.removeMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InstallItemShowBase.removeOrUninstall(v.getContext(), appInfo);
                    WaitUninstallStateBinder.bindWaitUninstall(holder, appInfo);
                }
            });
            // A long press offers the app's remove or uninstall, asking first.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    InstallItemShowBase.showRemoveConfirm(v.getContext(), appInfo);
                    return true;
                }
            });
            // Out of edit mode a tap opens the game, through the checks that run before it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!EditModeManager.getInstance().isEditing()) {
                        OpenCheckEnvFragment.launchEnvCheck(v.getContext(), appInfo.packageName, true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        /**
         * The row as the app's install stands: an install phase under way, its download waiting or
         * running, paused, or done and newer than the space's copy (waiting to install), or none.
         */
        private static void bindState(AppHolder holder, AppInfo appInfo) {
            DownloadFileBean file = DownloadManager.getInstance().getDownloadFileBean(appInfo.packageName);
            int state = file == null ? DownloadManager.STATE_IDLE : file.state;
            if (appInfo.status != 0) {
                InstallingStateBinder.bindInstalling(holder, appInfo);
            } else if (state == DownloadManager.STATE_WAIT || state == DownloadManager.STATE_DOWNLOADING) {
                DownloadingStateBinder.bindDownloading(holder, appInfo);
            } else if (state == DownloadManager.STATE_PAUSED) {
                PausedStateBinder.bindPaused(holder, appInfo);
            } else if (state == DownloadManager.STATE_FINISHED && file.versionCode > appInfo.versionCode) {
                WaitInstallStateBinder.bindWaitInstall(holder, appInfo);
            } else {
                NormalStateBinder.bindNormal(holder, appInfo);
            }
        }
    }
}
