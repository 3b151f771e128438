/*
 * Inflates the tool tab's layout and, once the view exists, makes the goods encyclopedia inside it
 * visible and tells it to show itself.
 */
package app.game.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasGoodsLayout;

import net.playmods.joker.R;

/**
 * The tool tab of a game's detail page: the game tool's encyclopedia of goods.
 */
public class GameDetailToolFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, since the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_game_detail_tool, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TkFloatingEncyclopediasGoodsLayout goods = (TkFloatingEncyclopediasGoodsLayout) view.findViewById(R.id.game_detail_tool_goods);
        // The goods widget is made visible before show is called on it, each time the view is
        // created.
        goods.setVisibility(View.VISIBLE);
        goods.show();
    }
}
