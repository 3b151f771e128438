/*
 * Suggests completions for an e-mail address as it is typed. The Controller watches a login input,
 * rebuilds a list of suggestion text views after each edit, and swaps the list's visibility
 * against the views it covers. bind hands the list's ViewGroup to the controller and hides it, and
 * bindInput must then be called for anything to happen. Tapping a suggestion writes the full
 * address back into the input.
 */
package app.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.plugin.login.widget.LoginInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-mail suggestion list under an account field: while the address is typed after its "@",
 * the list offers the common mail domains that match, and the views bound to it give it room.
 */
public final class EmailChoiceHelper extends ViewBinding {

    /**
     * Offered in this order. A domain is shown when it starts with what follows the "@" but is not
     * already equal to it.
     */
    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com"};

    public ViewGroup root;
    public final Controller controller = new Controller();

    @Override
    public EmailChoiceHelper bind(View view, View container, int type) {
        // container is ignored. A null view leaves the controller without a list, so update
        // returns at once.
        root = (ViewGroup) view;
        controller.container = root;
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public EmailChoiceHelper inflate(LayoutInflater inflater) {
        // There is no XML layout: the list is a vertical LinearLayout built in code and bound
        // directly.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return bind(layout, null, 0);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public int getType() {
        return 1;
    }

    public static final class Controller {
        ViewGroup container;
        private LoginInputView input;
        private final List<View> covered = new ArrayList<>();

        /**
         * Each call adds another watcher, and every watcher passes the full text to update after
         * each edit.
         */
        public void bindInput(final LoginInputView input) {
            this.input = input;
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    update(s.toString());
                }
            });
        }

        /**
         * These views are hidden while the list shows, since it lies over them.
         */
        public void bindViews(View... views) {
            for (View view : views) {
                covered.add(view);
            }
        }

        private void update(String text) {
            if (container == null) {
                return;
            }
            // The list is cleared first so choices from the previous text never pile up.
            container.removeAllViews();
            int at = text.indexOf('@');
            if (at > 0 && text.indexOf('@', at + 1) < 0) {
                String name = text.substring(0, at);
                String typed = text.substring(at + 1);
                for (String domain : DOMAINS) {
                    if (domain.startsWith(typed) && !domain.equals(typed)) {
                        addChoice(name + "@" + domain);
                    }
                }
            }
            show(container.getChildCount() > 0);
        }

        /**
         * input is always set when this runs, because update is reached only through the watcher
         * added in bindInput. If setText notifies that watcher, the full address matches its
         * domain exactly and the list clears itself.
         */
        private void addChoice(final String address) {
            TextView choice = new TextView(container.getContext());
            choice.setText(address);
            choice.setOnClickListener(v -> {
                input.setText(address);
                input.setSelection(address.length());
            });
            container.addView(choice);
        }

        /**
         * Covered views go INVISIBLE rather than GONE, so they keep their space and the layout
         * does not shift when the list appears.
         */
        private void show(boolean shown) {
            container.setVisibility(shown ? View.VISIBLE : View.GONE);
            for (View view : covered) {
                view.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
