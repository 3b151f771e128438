package app.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.base.listener.OnItemClickListener;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;

/**
 * A screen showing items as the pages of a banner pager (the ViewPager2 of id banner_view_pager in
 * its layout): the pager shows getLoopCount() pages, page i showing getItem(i), drawn by the holder
 * createViewHolder makes; a tap on a page goes to onItemClick, a page turned to onPageSelected.
 * With auto-play the banner is resumed and paused with the screen.
 */
public abstract class BaseBannerFragment<P extends BasePresenter, T, B extends ViewBinding> extends BaseMvpFragment<P, B>
        implements OnItemClickListener<T> {

    public List<T> items = new ArrayList<>();
    public BaseRecyclerAdapter<T> adapter = new BannerAdapter();
    public ViewPager2 viewPager;

    public abstract BaseRecyclerHolder createViewHolder(View itemView, int viewType);

    public abstract int getItemLayoutId(Context context, int viewType);

    public int getItemViewType() {
        return 0;
    }

    /**
     * How many pages the pager has; more than items for an endless banner.
     */
    public int getLoopCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public void onPageSelected(int index) {
    }

    public boolean isAutoPlayEnabled() {
        return false;
    }

    public void pauseBanner() {
    }

    public void resumeBanner() {
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        adapter.setItems(items);
        adapter.setOnItemClickListener(this);
        viewPager = (ViewPager2) view.findViewById(com.dalbera.lib.R.id.banner_view_pager);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                BaseBannerFragment.this.onPageSelected(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAutoPlayEnabled()) {
            resumeBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBanner();
    }

    /**
     * The pages: as many as getLoopCount(), each bound to getItem(position).
     */
    public class BannerAdapter extends BaseRecyclerAdapter<T> {

        @Override
        public BaseRecyclerHolder createHolder(View view, int viewType) {
            return BaseBannerFragment.this.createViewHolder(view, viewType);
        }

        @Override
        public int getLayoutId(Context context, int viewType) {
            return getItemLayoutId(context, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return BaseBannerFragment.this.getItemViewType();
        }

        @Override
        public int getItemCount() {
            return getLoopCount();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
            holder.bindData(getItem(position), position);
        }
    }
}
