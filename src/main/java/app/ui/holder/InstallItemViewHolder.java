package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.plugin.virtual_space.ui.R;
import com.sandbox.plugin.space.ui.widget.InstallProgressBar;

/**
 * A row of the virtual space's install list (layout vs_install_item): the select icon, the action
 * (update) button, the progress bar with its layout, and the status text.
 */
public class InstallItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView selectIcon;
    public final View actionButton;
    public final View progressLayout;
    public final InstallProgressBar progressBar;
    public final TextView statusText;

    public InstallItemViewHolder(View itemView) {
        super(itemView);
        selectIcon = itemView.findViewById(R.id.vs_install_item_select);
        actionButton = itemView.findViewById(R.id.vs_install_item_action);
        progressLayout = itemView.findViewById(R.id.vs_install_item_progress_layout);
        progressBar = itemView.findViewById(R.id.vs_install_item_progress);
        statusText = itemView.findViewById(R.id.vs_install_item_status);
    }
}
