package app.core.ui.fragment.home.ranking.item;

import androidx.fragment.app.Fragment;

/**
 * The ranking page's part for the pager of one ranking type (PlayMods or Google Play), held by its HomeRankingTypeItemBean.
 */
public class HomeRankPagerNewItemFragment extends Fragment {
}
