/*
 * Shows a non-cancelable dialog with a game's icon and name, whose confirm button opens that
 * game's detail page before the base confirm handling runs. setGameInfo must be called before the
 * view is initialised, since onViewInit reads the bean's icon and name.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.holder.GameInfoDialogBinding;
import app.image.ImageLoader;
import app.util.SpanUtils2;
import com.dalbera.android.bean.game.GameBasicInfoBean;
import com.dalbera.lib.R;

public class GameInfoDialog extends BaseDialog<GameInfoDialogBinding> {
    private GameBasicInfoBean gameInfo;

    public GameInfoDialog(Context context) {
        super(context);
        this.cancelable = false;
    }

    public GameInfoDialog setGameInfo(GameBasicInfoBean gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }

    @Override
    public void onViewInit(View view) {
        // The icon load is given the Activity that SpanUtils2 resolves from the dialog's context.
        new ImageLoader.ImageLoadRequest().setContext(
                SpanUtils2.getActivity(getContext())

        ).setUrl(this.gameInfo.icon).setTarget(this.binding.iconView).load();

        this.binding.nameView.setText(this.gameInfo.name);

        this.binding.buttonLayout.closeButton.setText(R.string.playmods_text_close);
        this.binding.buttonLayout.confirmButton.setText(com.dalbera.video.R.string.playmods_text_detail);
        this.bindCloseView(this.binding.buttonLayout.closeButton);
        this.bindConfirmView(this.binding.buttonLayout.confirmButton);
    }

    @Override
    public void onConfirm(View v) throws NoSuchMethodException {
        try {
            // Any failure to open the detail page is swallowed, so super.onConfirm still runs.
            AppNavigator.openGameDetail(this.hostContext, this.gameInfo.id);
        } catch (Exception e) {

        }
        super.onConfirm(v);
    }
}
