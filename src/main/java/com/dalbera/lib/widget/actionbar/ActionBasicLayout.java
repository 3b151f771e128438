package com.dalbera.lib.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

/**
 * The screens' action bar: a toolbar with a search box (on the main pages) or the game's name and
 * pre-register action (on the game detail page). Its navigation and menu icons are drawn white
 * when "selected" (over a picture) and black otherwise.
 */
public class ActionBasicLayout extends Toolbar {

    public interface OnActionClickListener {
        void onActionClick(View view);
    }

    private final EditText searchInput;
    private final TextView gameAction;
    private boolean gameDetail = false;
    private boolean menuItemSel = false;

    public ActionBasicLayout(Context context) {
        this(context, null);
    }

    public ActionBasicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.searchInput = new EditText(context);
        this.searchInput.setSingleLine(true);
        this.searchInput.setVisibility(View.GONE);
        addView(this.searchInput, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.gameAction = new TextView(context);
        this.gameAction.setVisibility(View.GONE);
        addView(this.gameAction, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The main pages show the search box in place of the title.
     */
    public void setMain(boolean main) {
        this.searchInput.setVisibility(main ? View.VISIBLE : View.GONE);
    }

    public void setSearchEditable(boolean editable) {
        this.searchInput.setFocusable(editable);
        this.searchInput.setFocusableInTouchMode(editable);
        this.searchInput.setCursorVisible(editable);
    }

    public void setSearchInputLayoutClickListener(View.OnClickListener listener) {
        this.searchInput.setOnClickListener(listener);
    }

    public void setGameDetail(boolean gameDetail) {
        this.gameDetail = gameDetail;
        if (!gameDetail) {
            this.gameAction.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the game's name and, for a game that can be pre-registered, its pre-register state;
     * a tap on it goes to the listener.
     */
    public void setGameAction(GameInfo gameInfo, VersionInfo versionInfo, BespeakGameItem bespeakInfo, final OnActionClickListener listener) {
        setTitle(gameInfo.name);
        if (bespeakInfo == null) {
            this.gameAction.setVisibility(View.GONE);
            return;
        }
        this.gameAction.setText(String.valueOf(bespeakInfo.bespeakNum));
        // Selected while not yet pre-registered, as the detail page reads it.
        this.gameAction.setSelected(bespeakInfo.myStatus != BespeakGameItem.STATUS_BESPOKE);
        this.gameAction.setVisibility(this.gameDetail ? View.VISIBLE : View.GONE);
        this.gameAction.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(v);
            }
        });
    }

    /**
     * A see-through bar with white icons, for a screen whose content shows under it.
     */
    public void applyTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        setNavigationIconSelect(true);
        setMenuItemSel(true);
    }

    public void setBackgroundVisible(boolean visible) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(visible ? 255 : 0);
        }
    }

    public void setNavigationIconSelect(boolean select) {
        tint(getNavigationIcon(), select);
    }

    public void setMenuItemSel(boolean select) {
        this.menuItemSel = select;
        for (int i = 0; i < getMenu().size(); i++) {
            tint(getMenu().getItem(i).getIcon(), select);
        }
        tint(getOverflowIcon(), select);
    }

    /**
     * Checks or unchecks a menu item, such as the follow item of a followed game.
     */
    public void setMenuSelected(int itemId, boolean selected) {
        MenuItem item = getMenu().findItem(itemId);
        if (item != null) {
            item.setCheckable(true);
            item.setChecked(selected);
            tint(item.getIcon(), this.menuItemSel);
        }
    }

    private static void tint(Drawable drawable, boolean select) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(select ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_IN);
        }
    }
}
