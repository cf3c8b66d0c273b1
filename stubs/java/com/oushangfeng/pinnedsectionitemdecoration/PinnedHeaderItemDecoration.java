// Stand-in for PinnedSectionItemDecoration 1.x (com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration),
// which no registry here serves: keeps the header row (rows of the given view type) of the section
// at the top drawn over the list, pushed up by the next header as it arrives.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public static class Builder {
        private final int headerType;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(headerType);
        }
    }

    private final int headerType;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(int headerType) {
        this.headerType = headerType;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        int headerPosition = RecyclerView.NO_POSITION;
        for (int p = Math.min(first, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == headerType) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) return;
        View header = headerView(parent, adapter, headerPosition);

        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition
                    && adapter.getItemViewType(position) == headerType) {
                if (child.getTop() < header.getHeight()) offset = child.getTop() - header.getHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (pinnedHolder == null) {
            pinnedHolder = adapter.createViewHolder(parent, headerType);
        }
        if (position != pinnedPosition) {
            adapter.bindViewHolder(pinnedHolder, position);
            pinnedPosition = position;
        }
        View view = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
