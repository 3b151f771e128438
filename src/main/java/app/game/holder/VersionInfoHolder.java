/*
 * Binds one version entry: its name, formatted creation date and update log.
 */
package app.game.holder;

import app.text.UpdateLogFormatter;
import lib.utils.DateFormatter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.VersionInfoBinding;

import com.dalbera.lib.bean.game.VersionInfo;

public class VersionInfoHolder extends BaseRecyclerHolder<VersionInfo, VersionInfoBinding> {
    public VersionInfoHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bindData(VersionInfo versionInfo, int i) {
        super.bindData(versionInfo, i);
        this.binding.versionNameView.setText(versionInfo.getVersionName());
        this.binding.dateView.setText(DateFormatter.formatDate(Long.valueOf(versionInfo.createTime)));
        // The formatted log is cached on the bean, so it is built once per VersionInfo; a null or
        // empty sequence triggers formatting from updateLog, and a later bind reuses the stored
        // text.
        if (TextUtils.isEmpty(versionInfo.updateLogSequence)) {
            versionInfo.updateLogSequence = UpdateLogFormatter.formatSequence(versionInfo.updateLog, false);
        }
        this.binding.logView.setText(versionInfo.updateLogSequence);
    }
}
