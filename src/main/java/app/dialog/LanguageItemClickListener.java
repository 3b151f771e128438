/*
 * Handles a tap on one language row by passing it, as a join point and closure, to AdManager's
 * click advice. onClickBody, the selection logic, moves the highlight from the old row to this one
 * and records its bean in the dialog.
 */
package app.dialog;

import android.view.View;

import app.aspect.AdManager;
import app.ui.holder.LanguageItemBinding;
import com.dalbera.lib.bean.setting.LanguageBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageDialog dialog;
    public final LanguageItemBinding item;
    public final LanguageBean language;

    public LanguageItemClickListener(LanguageDialog dialog, LanguageItemBinding item, LanguageBean language) {
        this.dialog = dialog;
        this.item = item;
        this.language = language;
    }

    public static final void onClickBody(LanguageItemClickListener listener, View view, JoinPoint joinPoint) {
        // Tapping the already selected row changes nothing.
        if (listener.item.equals(LanguageDialog.getSelectedItem(listener.dialog))) {
            return;
        }
        // selectedItem is null when no row matched the preset language, so there may be nothing to
        // clear.
        if (LanguageDialog.getSelectedItem(listener.dialog) != null) {
            LanguageDialog.getSelectedItem(listener.dialog).textView.setSelected(false);
        }
        // Language and row are stored together so confirm reports the highlighted row's bean.
        LanguageDialog.setSelectedLanguage(listener.dialog, listener.language);
        LanguageDialog.setSelectedItem(listener.dialog, listener.item);
        LanguageDialog.getSelectedItem(listener.dialog).textView.setSelected(true);
    }

    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static part is built once per class load, so each tap only creates the dynamic join
        // point.
        Factory factory = new Factory("DlgGameDetailCommentTypeChoice.java", LanguageItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.DlgGameDetailCommentTypeChoice$1", "android.view.View", "v", "", "void"), 74);
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is both this and target, and the tapped view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            // Whether and when the selection changes is up to aroundClick.
            AdManager.aspectOf().aroundClick(new LanguageItemClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice propagate unchanged, since onClick cannot declare checked
            // ones.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
