// Stand-in for IndexableRecyclerView 1.x (me.yokeyword.indexablerv.IndexableLayout), which no registry
// here serves: a list that sorts an IndexableAdapter's items by their index text, groups them under
// a title row per first letter (A-Z, then "#"), and has a letter bar at its side that jumps to a group.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {
    /** Sort by the first letter only, keeping the given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Sort by the whole index text. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    /** Flattened rows: a String for a title row, an Integer (index into the adapter's items) for a content row. */
    private final List<Object> mRows = new ArrayList<>();
    private final InnerAdapter mInnerAdapter = new InnerAdapter();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        int barWidth = (int) (24 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(barWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL;
        addView(mIndexBar, lp);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        mRecyclerView.setAdapter(mInnerAdapter);
        rebuild();
    }

    private static String indexOf(IndexableEntity entity) {
        String text = entity.getFieldIndexBy();
        if (text == null || text.isEmpty()) return "#";
        char c = Character.toUpperCase(text.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private void rebuild() {
        mRows.clear();
        if (mAdapter == null) {
            mInnerAdapter.notifyDataSetChanged();
            return;
        }
        final List<IndexableEntity> items = mAdapter.getItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) order.add(i);
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String ia = indexOf(items.get(a));
                String ib = indexOf(items.get(b));
                if (!ia.equals(ib)) {
                    if (ia.equals("#")) return 1;
                    if (ib.equals("#")) return -1;
                    return ia.compareTo(ib);
                }
                if (mCompareMode == MODE_ALL_LETTERS) {
                    String ta = items.get(a).getFieldIndexBy();
                    String tb = items.get(b).getFieldIndexBy();
                    int c = String.valueOf(ta).toUpperCase(Locale.ROOT).compareTo(String.valueOf(tb).toUpperCase(Locale.ROOT));
                    if (c != 0) return c;
                }
                return a.compareTo(b);
            }
        });
        String current = null;
        List<String> letters = new ArrayList<>();
        for (Integer index : order) {
            String letter = indexOf(items.get(index));
            if (!letter.equals(current)) {
                current = letter;
                mRows.add(letter);
                letters.add(letter);
            }
            mRows.add(index);
        }
        mIndexBar.setLetters(letters);
        mInnerAdapter.notifyDataSetChanged();
    }

    private void scrollToLetter(String letter) {
        int position = mRows.indexOf(letter);
        if (position < 0) return;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener == null || position == RecyclerView.NO_POSITION) return;
                    Object row = mRows.get(position);
                    if (!(row instanceof Integer)) return;
                    int original = (Integer) row;
                    listener.onItemClick(v, original, position, mAdapter.getItems().get(original));
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                mAdapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) mAdapter.getItems().get((Integer) row));
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /** The letters down the side; touching one scrolls its group to the top. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> letters = new ArrayList<>();
        private final float letterHeight;

        IndexBar(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(12 * density);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            letterHeight = 16 * density;
        }

        void setLetters(List<String> newLetters) {
            letters.clear();
            letters.addAll(newLetters);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (letters.size() * letterHeight);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, (i + 0.75f) * letterHeight, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int index = (int) (event.getY() / letterHeight);
                if (index >= 0 && index < letters.size()) scrollToLetter(letters.get(index));
                return true;
            }
            return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
        }
    }
}
