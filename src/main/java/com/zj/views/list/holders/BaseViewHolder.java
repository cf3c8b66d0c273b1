package com.zj.views.list.holders;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.views.list.adapters.BaseRecyclerAdapter;
import com.zj.views.list.listeners.ItemClickListener;

/**
 * A row of a list: finds its views by id once and keeps them.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A tap on the row goes to the adapter's item click listener with the row's position and item.
     */
    public BaseViewHolder(@Nullable final BaseRecyclerAdapter<?, T> adapter, @NonNull View itemView) {
        super(itemView);
        if (adapter == null) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemClickListener<T> l = adapter.getOnItemClickListener();
                int p = getAbsoluteAdapterPosition();
                if (l != null && p != RecyclerView.NO_POSITION) l.onItemClick(p, v, adapter.getItem(p));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) views.put(id, v);
        }
        return (V) v;
    }

    public BaseViewHolder<T> setText(@IdRes int id, @Nullable CharSequence text) {
        View v = getView(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
        return this;
    }
}
