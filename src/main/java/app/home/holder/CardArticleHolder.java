/*
 * Fills the articles section with one text entry per article, showing its title; a tap opens that
 * article's detail page with "home" as the source.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.article.bean.ArticleItemBean;

import app.core.lib.content.article.ArticleDetailNavigator;

/**
 * The articles section; a tap opens an article.
 */
public class CardArticleHolder extends HomeSectionHolder {

    public CardArticleHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        // Final so the click listener can capture it; orEmpty turns a null article list into no
        // entries.
        for (final ArticleItemBean article : orEmpty(bean.articleList)) {
            addText(article.title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleDetailNavigator.start(v.getContext(), article.id, "home");
                }
            });
        }
    }
}
