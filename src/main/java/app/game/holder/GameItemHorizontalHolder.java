/*
 * Binds a horizontal game card that shows either a pre-register button, a local-only icon holder
 * or a regular icon holder, with an optional rank badge. init, which must run before binding,
 * attaches the row click listener and creates the GameCardHelper that bindData and setCardSelected
 * use. Chainable setters configure background, rank display and callbacks before binding, and the
 * click listeners call back into getItemCallback and getBespeakCallback when tapped.
 */
package app.game.holder;

import common.utils.ResUtils;
import app.page.bespeak.BespeakActionListener;
import app.listener.GameItemActionListener;
import lib.game.GameCardHelper;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.GameItemHorizontalBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

public class GameItemHorizontalHolder extends BaseRecyclerHolder<GameInfoAndTagBean, GameItemHorizontalBinding> {
    /**
     * Zero means no override; bindData applies only positive resource ids.
     */
    private int backgroundRes = 0;
    private BespeakActionListener bespeakCallback;
    private GameCardHelper cardHelper;
    private GameItemActionListener itemCallback = null;
    private int rankPosition = 0;
    private boolean showRank = false;

    public GameItemHorizontalHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    // Gives the click listeners access to the bound item.
    public static Object itemOf(GameItemHorizontalHolder holder) {
        return holder.item;
    }

    public GameItemActionListener getItemCallback() {
        return this.itemCallback;
    }

    public BespeakActionListener getBespeakCallback() {
        return this.bespeakCallback;
    }

    /**
     * Positions 0 to 2 get the first, second and third ranking drawables and an empty text; any
     * other position clears the image with resource 0 and keeps the number set by bindData.
     */
    private static void setRankIcon(TextView textView, ImageView imageView, int i) {
        if (i == 0) {
            textView.setText("");
            imageView.setImageResource(R.drawable.icon_discover_ranking_one);
        } else if (i == 1) {
            textView.setText("");
            imageView.setImageResource(R.drawable.icon_discover_ranking_two);
        } else if (i != 2) {
            imageView.setImageResource(0);
        } else {
            textView.setText("");
            imageView.setImageResource(R.drawable.icon_discover_ranking_three);
        }
    }

    @Override
    public void bindData(GameInfoAndTagBean gameInfoAndTagBean) {
        super.bindData(gameInfoAndTagBean);
        this.cardHelper.bindData(gameInfoAndTagBean);
        GameInfo game = gameInfoAndTagBean.getGame();
        int i = this.backgroundRes;
        if (i > 0) {
            this.binding.backgroundView.setBackgroundResource(i);
        }
        // The three display states exclude each other: a bespeakInfo wins over the icon holders,
        // and each branch sets all three views' visibility because holders are recycled.
        if (gameInfoAndTagBean.bespeakInfo != null) {
            this.binding.localIconHolder.setVisibility(View.GONE);
            this.binding.iconHolder.setVisibility(View.GONE);
            this.binding.bespeakButton.setVisibility(View.VISIBLE);
            // Status 2 shows the registered label unselected; any other status shows the
            // pre-register label selected, matching BespeakClickListener's cancel-or-book choice.
            if (gameInfoAndTagBean.bespeakInfo.myStatus == 2) {
                this.binding.bespeakButton.setText(ResUtils.getString(R.string.playmods_260_text_registered_btn));
                this.binding.bespeakButton.setSelected(false);
                return;
            }
            this.binding.bespeakButton.setText(ResUtils.getString(R.string.playmods_260_text_pre_register_btn));
            this.binding.bespeakButton.setSelected(true);
            return;
        }
        this.binding.bespeakButton.setVisibility(View.GONE);
        // Local-only games use localIconHolder; both icon holders take the game with the same flag
        // and count and get the holder's page, module and section for stats.
        if (game.isSpaceLocalOnly()) {
            this.binding.localIconHolder.setVisibility(View.VISIBLE);
            this.binding.iconHolder.setVisibility(View.GONE);
            this.binding.localIconHolder.bindGame(game, true, 3);
            this.binding.localIconHolder.setStatInfo(this.page, this.module, this.section);
            return;
        }
        this.binding.localIconHolder.setVisibility(View.GONE);
        this.binding.iconHolder.setVisibility(View.VISIBLE);
        this.binding.iconHolder.bindGame(game, true, 3);
        this.binding.iconHolder.setShowDetailInfo(true);
        this.binding.iconHolder.setStatInfo(this.page, this.module, this.section);
    }

    @Override
    public void bindData(GameInfoAndTagBean gameInfoAndTagBean, int i) {
        super.bindData(gameInfoAndTagBean, i);
        if (this.showRank) {
            // The rank text shows the bean's own index plus one, so index 4 shows 5, while the
            // icon is chosen from the adapter position i, so the two can differ.
            this.binding.rankTextView.setText("" + (gameInfoAndTagBean.index + 1));
            setRankIcon(this.binding.rankTextView, this.binding.rankImageView, i);
        }
        // A fresh listener is made on each bind so it captures this bean and position rather than
        // reading the holder later.
        this.binding.bespeakButton.setOnClickListener(new BespeakClickListener(this, gameInfoAndTagBean, i));
    }

    public GameItemHorizontalHolder setActionVisible(boolean z) {
        this.binding.clickView.setVisibility(z ? View.VISIBLE : View.GONE);
        return this;
    }

    public GameItemHorizontalHolder setBackgroundRes(int i) {
        this.backgroundRes = i;
        return this;
    }

    public void setBespeakCallback(BespeakActionListener bespeakActionListener) {
        this.bespeakCallback = bespeakActionListener;
    }

    public GameItemHorizontalHolder setCardSelected(boolean z) {
        this.cardHelper.setSelected(z);
        return this;
    }

    public GameItemHorizontalHolder setItemCallback(GameItemActionListener gameItemActionListener) {
        this.itemCallback = gameItemActionListener;
        return this;
    }

    public GameItemHorizontalHolder setRankPosition(int i) {
        this.rankPosition = i;
        return this;
    }

    /**
     * Passing false only clears the flag; rank views changed by an earlier true call are not
     * restored.
     */
    public GameItemHorizontalHolder setShowRank(boolean z) {
        this.showRank = z;
        if (z) {
            this.binding.rankCoverView.setVisibility(View.GONE);
            this.binding.rankBadgeView.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void init() {
        super.init();
        this.binding.clickView.setOnClickListener(new GameItemClickListener(this));
        // cardHelper is null until here, so bindData or setCardSelected before init would fail.
        this.cardHelper = new GameCardHelper(this.binding.cardView, this.parent);
    }

    public GameItemHorizontalHolder(GameItemHorizontalBinding gameItemHorizontalBinding, RecyclerView.Adapter adapter) {
        super(gameItemHorizontalBinding, adapter);
    }
}
