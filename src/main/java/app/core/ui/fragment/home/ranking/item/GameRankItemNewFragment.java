package app.core.ui.fragment.home.ranking.item;

import androidx.fragment.app.Fragment;

/**
 * The ranking page's part for the list of one ranking sort, held by its HomeRankingTypeSortItemBean.
 */
public class GameRankItemNewFragment extends Fragment {
}
