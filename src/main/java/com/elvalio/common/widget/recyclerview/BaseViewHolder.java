/*
 * Row holder that remembers the item it was last bound with and, when its item view is clicked,
 * passes that item to the listener with type -1.
 */
package com.elvalio.common.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表基类ViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    T data;
    private OnItemClickListener<T> onItemClickListener;

    void onBindView(T data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseViewHolder(@NonNull final View itemView) {
        super(itemView);
        // Installed once per holder; it reads data and the listener at click time, so it always
        // reflects the latest bind.
        itemView.setOnClickListener((item) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data, -1);
            }
        });
    }
}
