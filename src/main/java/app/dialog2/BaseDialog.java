package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.aspect.AdManager;
import app.listener.DialogClickListener;
import app.ui.holder.ViewBinding;
import com.dalbera.lib.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's dialogs. The binding B is made when the dialog is made (its views stay null
 * until the dialog is first shown), inflated in onCreate and handed to onViewInit. The close and
 * confirm views a subclass binds run onCancel and onConfirm through the click aspect; by default
 * those call the negative or positive listener and dismiss the dialog.
 */
public abstract class BaseDialog<B extends ViewBinding> extends Dialog {

    public Context context;
    // The context the dialog was made for, usually its activity.
    public Context hostContext;
    public LayoutInflater layoutInflater;
    public B binding;

    // Applied when the view is built; setCancelable/setCanceledOnTouchOutside keep them in step.
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    // Whether the close and confirm views dismiss the dialog after their listener.
    public boolean autoDismiss = true;

    public DialogClickListener positiveListener;
    public DialogClickListener negativeListener;

    private View closeView;
    private boolean closeButtonVisible = true;

    public BaseDialog(Context context) {
        this(context, R.style.style_Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.hostContext = context;
        this.layoutInflater = LayoutInflater.from(getContext());
        this.binding = newBinding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            this.binding.inflate(this.layoutInflater, layoutId);
        } else {
            this.binding.inflate(this.layoutInflater);
        }
        View view = this.binding.getView();
        setContentView(view);
        try {
            initStyle(view);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        onViewInit(view);
    }

    /**
     * The layout to inflate the binding with; 0 takes the binding's own layout.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The window width: by default 85% of the screen.
     */
    public int getWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    public void initStyle(View view) throws NoSuchMethodException {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWidth();
            window.setAttributes(lp);
        }
        // Outside touches first: turning them on also makes the dialog cancelable.
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        setCancelable(this.cancelable);
    }

    /**
     * Sets up the views of the freshly inflated binding.
     */
    public void onViewInit(View view) {
    }

    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    public void setConfirmListener(DialogClickListener listener) {
        this.positiveListener = listener;
    }

    public void setCancelListener(DialogClickListener listener) {
        this.negativeListener = listener;
    }

    public void bindCloseView(View view) {
        this.closeView = view;
        view.setVisibility(this.closeButtonVisible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new ButtonClickListener(this, false));
    }

    public void bindConfirmView(View view) {
        view.setOnClickListener(new ButtonClickListener(this, true));
    }

    public void setCloseButtonVisible(boolean visible) {
        this.closeButtonVisible = visible;
        if (this.closeView != null) {
            this.closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onCancel(View v) {
        if (this.negativeListener != null) {
            this.negativeListener.onClick(v, this);
        }
        if (this.autoDismiss) {
            dismiss();
        }
    }

    public void onConfirm(View v) throws NoSuchMethodException {
        if (this.positiveListener != null) {
            this.positiveListener.onClick(v, this);
        }
        if (this.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Shows the dialog unless the activity is already going away.
     */
    public void showIn(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    public String formatString(int resId, Object... args) {
        return getContext().getResources().getString(resId, args);
    }

    /**
     * Makes an empty binding of the class that the subclass chain gives for B.
     */
    @SuppressWarnings("unchecked")
    private B newBinding() {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != null && cls != BaseDialog.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Type[] args = parameterized.getActualTypeArguments();
                TypeVariable<?>[] vars = ((Class<?>) parameterized.getRawType()).getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && resolved.containsKey(arg)) {
                        arg = resolved.get(arg);
                    }
                    resolved.put(vars[i], arg);
                }
            }
            cls = cls.getSuperclass();
        }
        Type type = resolved.get(BaseDialog.class.getTypeParameters()[0]);
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        if (!(type instanceof Class)) {
            throw new IllegalStateException(getClass().getName() + " does not name its binding class");
        }
        try {
            return (B) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
    }

    /**
     * Click on a bound close or confirm view, run through the click aspect.
     */
    public static class ButtonClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart closeStaticPart;
        private static JoinPoint.StaticPart confirmStaticPart;

        static {
            Factory factory = new Factory("BaseDialog.java", ButtonClickListener.class);
            closeStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "app.dialog2.BaseDialog$CloseClick", "android.view.View", "v", "", "void"), 1);
            confirmStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "app.dialog2.BaseDialog$ConfirmClick", "android.view.View", "v", "", "void"), 2);
        }

        private final BaseDialog<?> dialog;
        private final boolean confirm;

        public ButtonClickListener(BaseDialog<?> dialog, boolean confirm) {
            this.dialog = dialog;
            this.confirm = confirm;
        }

        private void onClickBody(View v) throws NoSuchMethodException {
            if (this.confirm) {
                this.dialog.onConfirm(v);
            } else {
                this.dialog.onCancel(v);
            }
        }

        @Override
        public void onClick(final View v) {
            JoinPoint joinPoint = Factory.makeJP(this.confirm ? confirmStaticPart : closeStaticPart, this, this, v);
            try {
                AdManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, joinPoint}) {
                    @Override
                    public Object run(Object[] args) throws Throwable {
                        onClickBody(v);
                        return null;
                    }
                }.linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
