package app.category.fragment;

import app.discover.fragment.DiscoverFeaturedFragment;

/**
 * The discover page's category tab: the games of the category named by the "keyword" argument
 * (all games without one), drawn like the featured tab.
 */
public class DiscoverCategoryFragment extends DiscoverFeaturedFragment {
}
