/*
 * Fills the collections section with one text entry per collection, showing its title; a tap hands
 * the whole collection item to CompilationNavigator to open it.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.game.topic.CompilationsItem;

import app.core.main.fragment.mods.topic.CompilationNavigator;

/**
 * The game collections section; a tap opens a collection.
 */
public class TopicCardHolder extends HomeSectionHolder {

    public TopicCardHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        // Final so each click listener captures its own collection; orEmpty turns a null list into
        // no entries.
        for (final CompilationsItem compilation : orEmpty(bean.compilationsList)) {
            addText(compilation.title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompilationNavigator.start(v.getContext(), compilation);
                }
            });
        }
    }
}
