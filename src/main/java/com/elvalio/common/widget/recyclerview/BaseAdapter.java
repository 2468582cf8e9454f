/*
 * Generic RecyclerView adapter that owns the item list. On each bind it hands the holder its item,
 * then calls the subclass's onBindView hook. Every mutator pairs its list change with a matching
 * notification: a full refresh for setDatas and clearData, and range inserts or removes otherwise.
 * getDatas exposes the internal list itself, so edits made through it are not notified.
 */
package com.elvalio.common.widget.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据基类Adapter
 *
 * @param <VH>
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    List<T> datas = new ArrayList<>();
    protected Context context;
    OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH vh, int position) {
        // The holder receives its item before the listener is attached, so its click callback
        // reports the item of the current bind.
        vh.onBindView(datas.get(position));
        // The listener is pushed on every bind, so a listener set after rows are bound reaches
        // each row when it is next rebound.
        if (onItemClickListener != null) {
            vh.setOnItemClickListener(onItemClickListener);
        }
        onBindView(vh, getItem(position), position);
    }

    /**
     * 详情列表被Item被绑定的回调
     *
     * @param vh
     * @param position
     */
    protected abstract void onBindView(VH vh, T data, int position);

    /**
     * 获得数据对应的位置
     *
     * @param t
     * @return
     */
    public int getItemPosition(T t) {
        return datas.indexOf(t);
    }

    /**
     * 获取所有数据的个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Item Id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are inserted or removed above a row.
        return position;
    }

    /**
     * 获得某个位置的数据
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 设置列表项点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置数据列表
     */
    public void setDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 插入数据，刷新数据列表
     *
     * @param datas
     */
    public void insertData(int position, List<T> datas) {
        if (datas == null) {
            return;
        }
        // The position must lie between 0 and the current size, or addAll throws. Example:
        // inserting [x, y] at 1 into [a, b] gives [a, x, y, b] and notifies the range (1, 2).
        this.datas.addAll(position, datas);
        notifyItemRangeInserted(position, datas.size());
    }

    /**
     * 追加数据，刷新数据列表
     *
     * @param datas
     */
    public void appendData(List<T> datas) {
        if (datas == null) {
            return;
        }
        // Example: with 3 items, appending 2 notifies inserts at (3, 2).
        int startIndex = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(startIndex, datas.size());
    }

    /**
     * 移除固定个数数据
     *
     * @param startPosition 移除的起始位置
     * @param count         移除的数据个数
     */
    public void removeRange(int startPosition, int count) {
        List<T> removeItems = new ArrayList<>();
        // Reading the whole range first makes an out-of-range request throw before anything is
        // removed.
        for (int i = startPosition; i < startPosition + count; i++) {
            removeItems.add(datas.get(i));
        }
        for (int i = 0; i < removeItems.size(); i++) {
            // Removes at the same index each time because later items shift down: [a, b, c, d]
            // with (1, 2) removes b, then c, leaving [a, d]. A count of 0 removes nothing.
            datas.remove(startPosition);
        }
        notifyItemRangeRemoved(startPosition, count);
    }

    /**
     * 清理数据
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得数据
     *
     * @return
     */
    public List<T> getDatas() {
        return datas;
    }
}
