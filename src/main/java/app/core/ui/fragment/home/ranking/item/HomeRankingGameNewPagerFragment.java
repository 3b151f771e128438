package app.core.ui.fragment.home.ranking.item;

import androidx.fragment.app.Fragment;

/**
 * The ranking page's part for the pager of one ranking category, held by its HomeRankingCategoryItemBean.
 */
public class HomeRankingGameNewPagerFragment extends Fragment {
}
