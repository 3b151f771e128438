/*
 * Base for the home feed's section rows. updateView sets the section title, hides it when empty,
 * clears the content container, then calls the subclass's addEntries. Subclasses add views through
 * addText, addAd and addGame, which append to the container in call order, so caps that count the
 * container's children see only this bind's entries. orEmpty lets them loop over lists the bean
 * may leave null.
 */
package app.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.widget.game.GameItemInfoLayout;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.Collections;
import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.holder.HomeSectionBinding;

/**
 * A section row of the home feed: the section's name over its entries, which each kind of section
 * puts in from its own list of the bean.
 */
public abstract class HomeSectionHolder extends BaseRecyclerHolder<GameDiscoverItemBean, HomeSectionBinding> {

    public HomeSectionHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        binding.titleView.setText(item.name);
        binding.titleView.setVisibility(TextUtils.isEmpty(item.name) ? View.GONE : View.VISIBLE);
        // Rows are recycled, so old entries must go before new ones are added; otherwise a reused
        // row would show entries from both sections.
        binding.contentView.removeAllViews();
        addEntries(item);
    }

    public abstract void addEntries(GameDiscoverItemBean bean);

    public static <E> List<E> orEmpty(List<E> list) {
        return list == null ? Collections.<E>emptyList() : list;
    }

    public TextView addText(CharSequence text, View.OnClickListener clickListener) {
        TextView view = new TextView(context);
        // 8 dp converted to pixels; at density 2.0 that is 16 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        // Without a listener the text is not made clickable, so info lines stay passive.
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        binding.contentView.addView(view);
        return view;
    }

    /**
     * An ad entry (banner, image, icon button): a tap opens what it points at.
     */
    public TextView addAd(final AdBean ad) {
        return addText(ad.name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBean.checkAndGoto(v.getContext(), ad);
            }
        });
    }

    /**
     * A game entry: a tap opens the game's detail page.
     */
    public GameItemInfoLayout addGame(final GameInfoAndTagBean bean) {
        GameItemInfoLayout view = new GameItemInfoLayout(context);
        view.bindGame(bean.getGame(), true, 2);
        view.setStatInfo(page, module, section);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openGameDetail(v.getContext(), String.valueOf(bean.getGame().id));
            }
        });
        // Each game entry fills the container's width and takes its own height.
        binding.contentView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
