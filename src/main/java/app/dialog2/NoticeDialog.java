/*
 * A notice dialog with a title, a message, and either a two-button bar or one single "third"
 * button, plus an optional check toggle. Builder gathers the settings and copies them into a new
 * dialog, where a resource id takes precedence over text. onViewInit then writes them into the
 * bound views once the view exists. Clicks on the check view and the single button go through
 * AdManager.isClickAllowed before their body runs, and any exception from the body is printed and
 * swallowed.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.aspect.AdManager;
import app.listener.DialogClickListener;
import app.util.DialogManager;
import android.text.method.LinkMovementMethod;

import app.ui.holder.NoticeDialogBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeDialog extends BaseDialog<NoticeDialogBinding> {



    /**
     * These texts are used only when the matching resource id is 0 or less.
     */
    private CharSequence titleText;
    private CharSequence messageText;

    private CharSequence firstButtonText;
    private CharSequence secondButtonText;


    /**
     * When true, onViewInit centres the message text; when false, the layout's own gravity is
     * kept.
     */
    private boolean centered;
    public boolean checkable;

    /**
     * A resource id counts as set only when it is above 0, so 0 (the default) falls back to the
     * text field.
     */
    private int titleResId;
    private int messageResId;

    // 第一个按钮
    private int firstButtonResId;
    // 第二个按钮
    private int secondButtonResId;

    // 第三个按钮
    private int thirdButtonResId;
    /**
     * Setting either this or thirdButtonResId switches onViewInit to the single-button layout and
     * hides the two-button bar.
     */
    private CharSequence thirdButtonText;

    /**
     * A non-null listener makes the check view visible and is told the new selected state after
     * each allowed tap.
     */
    public OnToggleListener checkListener;

    /**
     * Only the single third button calls this, and the dialog is dismissed right after it returns.
     */
    public DialogClickListener confirmListener;





    public NoticeDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * When neither an id nor a non-empty text is given for a view, that view keeps the text from
     * its layout.
     */
    @Override
    public void onViewInit(View view) {
        // 标题
        if (this.titleResId > 0) {
            this.binding.titleView.setText(this.titleResId);
        } else if (! TextUtils.isEmpty(this.titleText)) {
            this.binding.titleView.setText(this.titleText);
        }
        // 内容
        if (this.messageResId > 0) {
            this.binding.messageView.setText(this.messageResId);
        } else if (! TextUtils.isEmpty(this.messageText)) {
            this.binding.messageView.setText(this.messageText);
        }
        // 是否居中
        if (this.centered) {
            this.binding.messageView.setGravity(Gravity.CENTER);
            this.binding.messageView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
        // LinkMovementMethod makes link spans in the message clickable, whether the message came
        // from a resource or from text.
        this.binding.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // 按钮
        if (this.firstButtonResId > 0) {
            this.binding.buttonBar.firstButton.setText(this.firstButtonResId);
        } else if (! TextUtils.isEmpty(this.firstButtonText)) {
            this.binding.buttonBar.firstButton.setText(this.firstButtonText);
        }
        // The first button goes to bindConfirmView and the second to bindCloseView whatever their
        // text is, even when the bar ends up hidden below.
        bindConfirmView(this.binding.buttonBar.firstButton);
        if (this.secondButtonResId > 0) {
            this.binding.buttonBar.secondButton.setText(this.secondButtonResId);
        } else if (! TextUtils.isEmpty(this.secondButtonText)) {
            this.binding.buttonBar.secondButton.setText(this.secondButtonText);
        }
        bindCloseView(this.binding.buttonBar.secondButton);

        // 是否显示check
        if (this.checkListener == null) {
            this.binding.checkView.setVisibility(View.GONE);
        } else {
            this.binding.checkView.setVisibility(View.VISIBLE);
            this.binding.checkView.setOnClickListener(new CheckClickListener(this));
        }
        // 中间按钮
        if (this.thirdButtonResId > 0 || ! TextUtils.isEmpty(this.thirdButtonText)) {
            if (this.thirdButtonResId > 0) {
                this.binding.singleButtonBar.button.setText(this.thirdButtonResId);
            } else {
                this.binding.singleButtonBar.button.setText(this.thirdButtonText);
            }
            this.binding.singleButtonBar.button.setVisibility(View.VISIBLE);
            this.binding.singleButtonBar.button.setOnClickListener(new ConfirmClickListener(this));
            this.binding.buttonBar.container.setVisibility(View.GONE);
        } else {
            this.binding.singleButtonBar.button.setVisibility(View.GONE);
            this.binding.buttonBar.container.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each onClick wraps the view in a join point built from a shared static part, then hands it
     * to onClickAdvice. onClickBody runs only when AdManager allows the click.
     */
    public static class CheckClickListener implements View.OnClickListener {

        /**
         * Created once in the static initializer and shared by every instance; its signature
         * string is the key passed to AdManager.isClickAllowed.
         */
        private static JoinPoint.StaticPart staticPart;

        private final NoticeDialog dialog;

        static {
            initJoinPoint();
        }

        public CheckClickListener(NoticeDialog dialog) {
            this.dialog = dialog;
        }

        private static void initJoinPoint() {
            // The signature is fixed, so every check-view click, in any dialog, is checked against
            // the same key.
            Factory factory = new Factory("DlgNotice.java", CheckClickListener.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.dalbera.lib.dlg.DlgNotice$1", "android.view.View", "v", "", "void"), 82);
        }

        private static final void onClickBody(CheckClickListener listener, View v, JoinPoint joinPoint) {
            // Selection flips first and the listener then reads the new state: an unselected view
            // becomes selected and the listener gets true.
            v.setSelected(!v.isSelected());
            OnToggleListener checkListener = listener.dialog.checkListener;
            if (checkListener != null) {
                checkListener.onCheckedChanged(v, v.isSelected());
            }
        }

        // 点击切面：校验通过后才执行点击逻辑
        private static final void onClickAdvice(CheckClickListener listener, View v, JoinPoint joinPoint,
                                                AdManager aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // When the click is not allowed, nothing happens, not even the toggle; an exception
            // from the body is printed and does not reach the caller.
            if (AdManager.isClickAllowed(proceedingJoinPoint.getSignature().toString())) {
                try {
                    onClickBody(listener, v, proceedingJoinPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The same join point object is passed both as the plain join point and, cast, as the
            // proceeding one the advice reads the signature from.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            onClickAdvice(this, v, joinPoint, AdManager.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Bound only to the single third button; it calls confirmListener with the view and the
     * dialog, then dismisses the dialog.
     */
    public static class ConfirmClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart staticPart;

        private final NoticeDialog dialog;

        static {
            initJoinPoint();
        }

        public ConfirmClickListener(NoticeDialog dialog) {
            this.dialog = dialog;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("DlgNotice.java", ConfirmClickListener.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.dalbera.lib.dlg.DlgNotice$2", "android.view.View", "v", "", "void"), 100);
        }

        private static final void onClickBody(ConfirmClickListener listener, View v, JoinPoint joinPoint) {
            NoticeDialog dialog = listener.dialog;
            DialogClickListener confirmListener = dialog.confirmListener;
            if (confirmListener != null) {
                confirmListener.onClick(v, dialog);
            }
            // The dismiss also runs when confirmListener is null; if the listener throws, it is
            // skipped, because the advice catches the exception above this call.
            listener.dialog.dismiss();
        }

        // 点击切面：校验通过后才执行点击逻辑
        private static final void onClickAdvice(ConfirmClickListener listener, View v, JoinPoint joinPoint,
                                                AdManager aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Same gate as the check listener, but keyed on this class's own signature string.
            if (AdManager.isClickAllowed(proceedingJoinPoint.getSignature().toString())) {
                try {
                    onClickBody(listener, v, proceedingJoinPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A new join point is built for every click, from the static part shared by all
            // instances.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            onClickAdvice(this, v, joinPoint, AdManager.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Holds the dialog settings until build; each setter returns this so calls can be chained.
     * Nothing is cleared after build, so building twice gives two dialogs with the same settings,
     * and each is registered.
     */
    public static class Builder {

        private Context context;

        private CharSequence titleText;
        private CharSequence messageText;


        /**
         * Copied into the new dialog as they are; the dialog fields that receive them are declared
         * outside this class.
         */
        private DialogClickListener positiveListener;
        private DialogClickListener negativeListener;
        private CharSequence firstButtonText;
        private CharSequence secondButtonText;


        private boolean centered;
        public boolean checkable;

        private int titleResId;
        private int messageResId;

        private int firstButtonResId;
        private int secondButtonResId;

        /**
         * Public, so it can be set directly as well as through setThirdButtonResId.
         */
        public int thirdButtonResId;
        public CharSequence thirdButtonText;

        public OnToggleListener checkListener;

        public DialogClickListener confirmListener;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every build registers the new dialog with DialogManager for this context, even if it is
         * never shown. Title, message and button texts keep a resource id over text, as in
         * onViewInit; the third-button fields and listeners are copied unfiltered.
         */
        public NoticeDialog build() {
            NoticeDialog dialog = new NoticeDialog(this.context);
            // 标题
            if (this.titleResId > 0) {
                // Example: with titleResId 5 and titleText "Hi", only the id is copied and
                // dialog.titleText stays null.
                dialog.titleResId = this.titleResId;
            } else if (! TextUtils.isEmpty(this.titleText)) {
                dialog.titleText = this.titleText;
            }
            // 内容
            if (this.messageResId > 0) {
                dialog.messageResId = this.messageResId;
            } else if (! TextUtils.isEmpty(this.messageText)) {
                dialog.messageText = this.messageText;
            }
            // 是否居中
            dialog.centered = this.centered;
            // 按钮
            if (this.firstButtonResId > 0) {
                dialog.firstButtonResId = this.firstButtonResId;
            } else if (! TextUtils.isEmpty(this.firstButtonText)) {
                dialog.firstButtonText = this.firstButtonText;
            }
            if (this.secondButtonResId > 0) {
                dialog.secondButtonResId = this.secondButtonResId;
            } else if (! TextUtils.isEmpty(this.secondButtonText)) {
                dialog.secondButtonText = this.secondButtonText;
            }
            // Copied even when null, so a null here clears nothing that the dialog set earlier in
            // its constructor.
            dialog.positiveListener = this.positiveListener;
            dialog.negativeListener = this.negativeListener;

            dialog.checkable = this.checkable;
            dialog.checkListener = this.checkListener;

            dialog.thirdButtonResId = this.thirdButtonResId;
            dialog.thirdButtonText = this.thirdButtonText;

            dialog.confirmListener = this.confirmListener;

            DialogManager.getInstance().register(this.context, dialog);

            return dialog;
        }

        /**
         * Builds the dialog, which build's registering already puts on screen.
         */
        public NoticeDialog show() {
            return build();
        }

        public Builder setPositiveListener(DialogClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        // 第一个按钮文本
        public Builder setFirstButtonResId(int firstButtonResId) {
            this.firstButtonResId = firstButtonResId;
            return this;
        }
        /**
         * build ignores this text when setFirstButtonResId was given a value above 0.
         */
        public Builder setFirstButtonText(CharSequence firstButtonText) {
            this.firstButtonText = firstButtonText;
            return this;
        }

        // 第三个按钮文本
        public Builder setThirdButtonText(CharSequence thirdButtonText) {
            // Any non-empty text here makes the dialog show the single button instead of the
            // two-button bar.
            this.thirdButtonText = thirdButtonText;
            return this;
        }

        // 内容
        public Builder setMessageResId(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }
        /**
         * Used only when no message resource id above 0 is set.
         */
        public Builder setMessageText(CharSequence content) {
            this.messageText = content;
            return this;
        }

        public Builder setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        /**
         * Only the flag is copied; the check view appears only when setCheckListener gets a
         * non-null listener.
         */
        public Builder setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }
        /**
         * A non-null listener is what makes the check view visible in onViewInit.
         */
        public Builder setCheckListener(OnToggleListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        /**
         * Called only from the single third button, so it never fires when only the two-button bar
         * is in use.
         */
        public Builder setConfirmListener(DialogClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }
        /**
         * A value above 0 takes precedence over thirdButtonText for the label and selects the
         * single-button layout.
         */
        public Builder setThirdButtonResId(int thirdButtonResId) {
            this.thirdButtonResId = thirdButtonResId;
            return this;
        }
        public Builder setNegativeListener(DialogClickListener listener) {
            this.negativeListener = listener;
            return this;
        }
        /**
         * When above 0, this takes precedence over setSecondButtonText.
         */
        public Builder setSecondButtonResId(int secondButtonResId) {
            this.secondButtonResId = secondButtonResId;
            return this;
        }
        public Builder setSecondButtonText(CharSequence text) {
            this.secondButtonText = text;
            return this;
        }
        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }
        /**
         * Used only when titleResId is 0 or less and this text is non-empty.
         */
        public Builder setTitleText(CharSequence title) {
            this.titleText = title;
            return this;
        }
    }
}
