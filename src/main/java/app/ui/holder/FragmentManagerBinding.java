/*
 * Binds the "mine" tab in one pass: the account header with avatar, nickname, VIP icon and the
 * login and session buttons; the premium row with its title and description; the rows that open
 * other pages; and the theme, badge and website text. Every field is a lookup under the root, so
 * the binding keeps no state beyond these references. Calling bind again with another view points
 * every field at the new hierarchy.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds fragment_manager, the "mine" tab: the account header, the premium row, the rows that open
 * the pages, the theme line, the badge and the website line.
 */
public final class FragmentManagerBinding extends ViewBinding {
    public View root;
    public View userInfoLayout;
    public ImageView avatarView;
    public TextView nicknameView;
    public ImageView vipIconView;
    public View loginButton;
    public View clearSessionButton;
    public View adDebugButton;
    public View premiumLayout;
    public TextView premiumTitleView;
    public TextView premiumDescView;
    public View firstItem;
    public View secondItem;
    public View thirdItem;
    public View fourthItem;
    public View fifthItem;
    public View sixthItem;
    public View collectItem;
    public View selectVsItem;
    public View toggleItem;
    public View themeItem;
    public TextView themeModeView;
    public TextView badgeCountView;
    public TextView websiteView;

    @Override
    public FragmentManagerBinding bind(View view, View container, int type) {
        // With a null view the container is used; if both are null, the first lookup throws a
        // NullPointerException.
        this.root = view != null ? view : container;
        // Fields typed View need no cast, so any widget can sit behind those ids. Only the
        // ImageView and TextView fields constrain the layout, and a mismatch there throws a
        // ClassCastException.
        this.userInfoLayout = this.root.findViewById(R.id.mine_user_info_layout);
        this.avatarView = (ImageView) this.root.findViewById(R.id.mine_avatar);
        this.nicknameView = (TextView) this.root.findViewById(R.id.mine_nickname);
        this.vipIconView = (ImageView) this.root.findViewById(R.id.mine_vip_icon);
        this.loginButton = this.root.findViewById(R.id.mine_login_button);
        this.clearSessionButton = this.root.findViewById(R.id.mine_clear_session_button);
        this.adDebugButton = this.root.findViewById(R.id.mine_ad_debug_button);
        this.premiumLayout = this.root.findViewById(R.id.mine_premium_layout);
        this.premiumTitleView = (TextView) this.root.findViewById(R.id.mine_premium_title);
        this.premiumDescView = (TextView) this.root.findViewById(R.id.mine_premium_desc);
        // The six numbered rows are bound only by the position in their id names; nothing in this
        // binding ties any of them to a page.
        this.firstItem = this.root.findViewById(R.id.mine_first_item);
        this.secondItem = this.root.findViewById(R.id.mine_second_item);
        this.thirdItem = this.root.findViewById(R.id.mine_third_item);
        this.fourthItem = this.root.findViewById(R.id.mine_fourth_item);
        this.fifthItem = this.root.findViewById(R.id.mine_fifth_item);
        this.sixthItem = this.root.findViewById(R.id.mine_sixth_item);
        this.collectItem = this.root.findViewById(R.id.mine_collect_item);
        this.selectVsItem = this.root.findViewById(R.id.mine_select_vs_item);
        this.toggleItem = this.root.findViewById(R.id.mine_toggle_item);
        this.themeItem = this.root.findViewById(R.id.mine_theme_item);
        // themeModeView is a separate view from themeItem, so the mode text can be set without
        // touching the row itself.
        this.themeModeView = (TextView) this.root.findViewById(R.id.mine_theme_mode);
        this.badgeCountView = (TextView) this.root.findViewById(R.id.mine_badge_count);
        this.websiteView = (TextView) this.root.findViewById(R.id.mine_website);
        return this;
    }

    @Override
    public FragmentManagerBinding inflate(LayoutInflater inflater) {
        return (FragmentManagerBinding) inflate(inflater, R.layout.fragment_manager);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
