/*
 * Routes a tap on the comment header's language label through the click aspect before the dialog
 * opens. onClick builds a join point from the static part created once in the static initializer,
 * packs this listener, the view and that join point into a CommentClickInvoker and hands it to
 * AdManager's around advice. When the closure runs, showLanguageDialog opens a LanguageDialog
 * preset to the fragment's current language, with a LanguageSelectCallback bound to this listener.
 */
package app.game.detail;

import app.dialog.LanguageDialog;
import app.aspect.AdManager;
import app.util.DialogManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击事件
public class CommentLanguageClickListener implements View.OnClickListener {

    public final GameDetailCommentFragment fragment;

    public CommentLanguageClickListener(GameDetailCommentFragment fragment) {
        this.fragment = fragment;
    }


    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    public static final void showLanguageDialog(CommentLanguageClickListener commentLanguageClickListener, View view, JoinPoint joinPoint) {
        DialogManager.getInstance().show(new LanguageDialog(GameDetailCommentFragment.getActivity(commentLanguageClickListener.fragment)).setLanguage(GameDetailCommentFragment.getLanguage(commentLanguageClickListener.fragment)).setListener(new LanguageSelectCallback(commentLanguageClickListener)));

    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint v = Factory.makeJP(staticPart, this, this, view);
            AdManager.aspectOf().aroundClick(new CommentClickInvoker(new Object[]{this, view, v}).linkClosureAndJoinPoint(69648));
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("GameDetailCommentFragment.java", CommentLanguageClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.game.detail.GameDetailCommentFragment$1", "android.view.View", "v", "", "void"), 109);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, leaves onClick
     * unchanged without onClick having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
