package com.zj.views.list.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.views.list.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items: adding, removing and replacing items
 * notifies the list at once.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();
    private ItemClickListener<T> onItemClickListener;
    private Context context;

    @Nullable
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Nullable
    /** The last position of the list, -1 when it is empty. */
    public int getMaxPosition() {
        return getItemCount() - 1;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public ItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(@Nullable ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void add(T info) {
        data.add(info);
        notifyItemInserted(data.size() - 1);
    }

    public void add(T info, int position) {
        int p = Math.max(0, Math.min(position, data.size()));
        data.add(p, info);
        notifyItemInserted(p);
    }

    public void add(@Nullable List<T> list) {
        if (list == null || list.isEmpty()) return;
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(@Nullable List<T> list, int position) {
        if (list == null || list.isEmpty()) return;
        int p = Math.max(0, Math.min(position, data.size()));
        data.addAll(p, list);
        notifyItemRangeInserted(p, list.size());
    }

    public void remove(T info) {
        int p = data.indexOf(info);
        if (p >= 0) remove(p);
    }

    public void remove(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every item with the given ones (null empties the list).
     */
    public void change(@Nullable Collection<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }
}
