/*
 * Wraps whatever adapter is set in HeaderFooterAdapter, which orders positions as headers, then
 * the inner adapter's items, then footers, and shifts the inner adapter's change notices by the
 * header count. isItemPosition decides which positions belong to the inner adapter. The span
 * lookup, binding and DividerDecoration all use it, so headers and footers take full grid rows,
 * are never bound and get no dividers. The decoration reads the divider fields on every layout and
 * draw, and each setter invalidates decorations so a change shows at once.
 */
package com.dalbera.lib.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around its adapter's items, and dividers: a
 * horizontal one of dividerHeight under each item and a vertical one of dividerWidth beside each
 * grid item; the gaps stay when a divider's drawable is null.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Header views in display order; a header's index here is its adapter position.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Footer views in display order, placed after the last inner item.
     */
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Null until setAdapter gets a non-null adapter, and isItemPosition treats every position as a
     * non-item while it is null.
     */
    private HeaderFooterAdapter wrapAdapter;

    /**
     * By default there is a 1px light grey divider under each item, and no vertical divider (its
     * width is zero).
     */
    private Drawable horizontalDrawable = new ColorDrawable(0xFFEEEEEE);
    private Drawable verticalDrawable = null;
    private int dividerHeight = 1;
    private int dividerWidth = 0;

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemDecoration(new DividerDecoration());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A fresh wrapper is made on every call. Headers and footers added earlier stay in the
        // lists and appear around the new adapter.
        this.wrapAdapter = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(this.wrapAdapter);
    }

    public void addHeaderView(View view) {
        this.headerViews.add(view);
        if (this.wrapAdapter != null) {
            // The new header is the last header, so its position is the old header count.
            this.wrapAdapter.notifyItemInserted(this.headerViews.size() - 1);
        }
    }

    public void addFooterView(View view) {
        this.footerViews.add(view);
        if (this.wrapAdapter != null) {
            // After the add, the new footer is the last position of the wrapper.
            this.wrapAdapter.notifyItemInserted(this.wrapAdapter.getItemCount() - 1);
        }
    }

    public void setDividerHeightPx(int px) {
        this.dividerHeight = px;
        invalidateItemDecorations();
    }

    /**
     * Takes dp, converts to pixels, and then applies it the same way as setDividerHeightPx.
     */
    public void setDividerHeight(float dp) {
        setDividerHeightPx(dpToPx(dp));
    }

    public void setDividerWidth(float dp) {
        this.dividerWidth = dpToPx(dp);
        invalidateItemDecorations();
    }

    public void setHorizontalDrawable(Drawable drawable) {
        this.horizontalDrawable = drawable;
        invalidateItemDecorations();
    }

    public void setVerticalDrawable(Drawable drawable) {
        this.verticalDrawable = drawable;
        invalidateItemDecorations();
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 1dp at density 2.75 gives 3.25, so the result is 3.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True only for positions that map to the inner adapter. For example, with 2 headers, 3 items
     * and 1 footer the count is 6, and only positions 2 to 4 qualify. A position of -1 is never
     * one.
     */
    private boolean isItemPosition(int position) {
        return this.wrapAdapter != null && position >= this.headerViews.size()
                && position < this.wrapAdapter.getItemCount() - this.footerViews.size();
    }

    /**
     * Header and footer views take view types below any the inner adapter uses.
     */
    private class HeaderFooterAdapter extends Adapter<ViewHolder> {
        /**
         * A header's type is this base plus its index, and a footer's is TYPE_FOOTER plus its
         * index. onCreateViewHolder maps a type back to the view by subtracting the base.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 100000;
        private final Adapter inner;
        private final AdapterDataObserver observer;
        private GridLayoutManager spanGrid;
        private GridLayoutManager.SpanSizeLookup spanLookup;

        HeaderFooterAdapter(Adapter inner) {
            this.inner = inner;
            // Inner positions are shifted by the current header count before being passed on. A
            // moved range is reported as a full change instead.
            this.observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            // The inner count is read on each call, so it follows the inner adapter with no copy
            // held here.
            return headerViews.size() + this.inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return TYPE_HEADER + position;
            }
            int innerPosition = position - headerViews.size();
            if (innerPosition >= this.inner.getItemCount()) {
                // Positions past the inner items map to footer indexes from 0. For example, with 1
                // header and 4 items, position 5 is footer 0.
                return TYPE_FOOTER + innerPosition - this.inner.getItemCount();
            }
            return this.inner.getItemViewType(innerPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            // The header range is checked before the footer range, and any type in neither range
            // goes to the inner adapter.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                fixed = headerViews.get(viewType - TYPE_HEADER);
            } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
                fixed = footerViews.get(viewType - TYPE_FOOTER);
            }
            if (fixed == null) {
                return this.inner.onCreateViewHolder(parent, viewType);
            }
            // A fixed view can have only one parent, so it is taken out of any earlier parent
            // before it is wrapped again.
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            fixed.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(fixed) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer holders need no binding. Items are bound at their inner position,
            // so with 2 headers position 5 binds inner item 3.
            if (isItemPosition(position)) {
                this.inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The observer is registered only while the wrapper is attached, and
            // onDetachedFromRecyclerView removes it.
            this.inner.registerAdapterDataObserver(this.observer);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                this.spanGrid = grid;
                // The grid and its original lookup are kept so the lookup can be put back on
                // detach.
                this.spanLookup = lookup;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Headers and footers span the whole row. Items ask the original lookup
                        // with their inner position.
                        return isItemPosition(position) ? lookup.getSpanSize(position - headerViews.size()) : grid.getSpanCount();
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            this.inner.unregisterAdapterDataObserver(this.observer);
            // Puts back the lookup that was replaced, and only if a grid was found on attach.
            if (this.spanGrid != null) {
                this.spanGrid.setSpanSizeLookup(this.spanLookup);
                this.spanGrid = null;
                this.spanLookup = null;
            }
        }
    }

    private class DividerDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            // Headers, footers and views with no adapter position get no gaps.
            if (!isItemPosition(position)) {
                return;
            }
            // Every item except the last inner item gets a bottom gap. With 1 header, 5 items and
            // 1 footer, positions 1 to 4 get one and position 5 does not.
            if (position < wrapAdapter.getItemCount() - footerViews.size() - 1) {
                outRect.bottom = dividerHeight;
            }
            if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams && getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // A right gap only when the item does not reach the last span. With 3 spans, span
                // index 0 and size 1 gives 1 < 3, so it gets a gap; index 2 gives 3 < 3, so it
                // does not.
                if (params.getSpanIndex() + params.getSpanSize() < ((GridLayoutManager) getLayoutManager()).getSpanCount()) {
                    outRect.right = dividerWidth;
                }
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            Rect offsets = new Rect();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                offsets.setEmpty();
                // Recomputes the same gaps that layout used, so dividers are drawn only where
                // space was left.
                getItemOffsets(offsets, child, parent, state);
                if (horizontalDrawable != null && offsets.bottom > 0) {
                    // Under the child, widened by any right gap so the horizontal and vertical
                    // dividers meet at the corner.
                    horizontalDrawable.setBounds(child.getLeft(), child.getBottom(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom);
                    horizontalDrawable.draw(canvas);
                }
                if (verticalDrawable != null && offsets.right > 0) {
                    // Fills the right gap over the child's full height.
                    verticalDrawable.setBounds(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom());
                    verticalDrawable.draw(canvas);
                }
            }
        }
    }
}
