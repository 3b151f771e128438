/*
 * Binds an item row with an icon, a title, a category, a TextView play button and a
 * GameDetailPlayBtn, all under a LinearLayout root. The play button appears as two fields bound
 * from two distinct ids: one is typed as a plain TextView and the other as GameDetailPlayBtn.
 * Inflation defaults to fragment_home_item_8_game_info_item with a null parent and finishes in
 * bindView, which fills every field in declaration order.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.android.widget.game.detail.GameDetailPlayBtn;
import com.dalbera.lib.widget.game.GameIconView;
import com.dalbera.lib.widget.text.SolidTextView;

import net.playmods.joker.R;

public final class GameInfoItemHolder extends ViewBinding {
	public LinearLayout root;
	public GameIconView iconView;
	public TextView titleView;
	public SolidTextView categoryView;
	public TextView playBtnView;
	public GameDetailPlayBtn realPlayBtn;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public GameInfoItemHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.iconView = (GameIconView) this.root.findViewById(R.id.fragment_home_item_8_game_info_item_icon);
		this.titleView = (TextView) this.root.findViewById(R.id.fragment_home_item_8_game_info_item_title);
		// The category view in the layout must be a SolidTextView or a subclass for this cast to
		// succeed.
		this.categoryView = (SolidTextView) this.root.findViewById(R.id.fragment_home_item_8_game_info_item_category);
		this.playBtnView = (TextView) this.root.findViewById(R.id.fragment_home_item_8_game_info_item_play_btn);
		// Needs a GameDetailPlayBtn at the _play_btn_real id; any other view type there throws
		// ClassCastException here.
		this.realPlayBtn = (GameDetailPlayBtn) this.root.findViewById(R.id.fragment_home_item_8_game_info_item_play_btn_real);
		return this;
	}

	@Override
	public GameInfoItemHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_home_item_8_game_info_item);
	}

	@Override
	public GameInfoItemHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public GameInfoItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public GameInfoItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
