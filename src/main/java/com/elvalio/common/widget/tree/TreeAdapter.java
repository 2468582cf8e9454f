/*
 * Shows a flat list of ItemTreeData rows as an expandable tree, where each row's view type and
 * depth set its layout and left indent. A click on a row of view type 0 flips the row's expand
 * flag and calls the tree listener. It then posts a message to a Handler, which inserts the row's
 * direct children after it or removes all of its visible descendants. Each click looks up the
 * row's position from its data, because rows shift as groups open and close.
 */
package com.elvalio.common.widget.tree;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.elvalio.common.R;
import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.OnItemClickListener;

import java.util.List;

public abstract class TreeAdapter<T extends ItemTreeData> extends BaseAdapter<T, TreeViewHolder> {
    private final String TAG = "TreeAdapter";

    /**
     * Message codes read by handleMessage; MSG_NOTIFY only triggers a full refresh.
     */
    private final int MSG_REMOVE = 0;
    private final int MSG_INSERT = MSG_REMOVE + 1;
    private final int MSG_NOTIFY = MSG_REMOVE + 2;

    private OnTreeItemClickListener<T, TreeViewHolder> onTreeItemClick;
    private boolean disableExpandable;
    /**
     * Created on the thread that builds the adapter, so each insert or remove runs on that
     * thread's looper after the current click handling returns.
     */
    private Handler handler;

    public TreeAdapter(Context context) {
        super(context);
        handler = new Handler(this::handleMessage);
    }

    @Override
    @CallSuper
    public int getItemViewType(int position) {
        final T data = getItem(position);
        return data.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position, @NonNull List<Object> payloads) {
        final T data = getItem(position);

        // 设置默认margin值
        final int marginLeft = getDefaultMarginLeft(data.getDepth());
        holder.setMarginLeft(marginLeft);

        // 设置item点击监听事件
        holder.setOnItemClickListener((OnItemClickListener<T>) (clickedData, type) -> {
            // 获取position
            int dataPosition = getItemPosition(clickedData);

            // 数据是否移除了
            if (dataPosition < 0) return;

            int itemViewType = getItemViewType(dataPosition);

            // 如果是分组类型，则处理展开关闭逻辑
            if (clickedData.isExpand() && itemViewType == 0) {
                // 设置关闭
                clickedData.setExpand(false);

                // 回调自定义事件
                if (onTreeItemClick != null) {
                    onTreeItemClick.onItemClick(clickedData, dataPosition, holder);
                }

                // 处理关闭动作，移除孩子条目数据
                if (!disableExpandable) {
                    Message msg = handler.obtainMessage(MSG_REMOVE, clickedData);
                    msg.arg1 = dataPosition;
                    msg.sendToTarget();
                }

            } else if (!clickedData.isExpand() && itemViewType == 0) {
                // 设置展开
                clickedData.setExpand(true);

                // 回调自定义事件
                if (onTreeItemClick != null) {
                    onTreeItemClick.onItemClick(clickedData, dataPosition, holder);
                }

                // 处理展开动作，添加孩子条目数据
                if (!disableExpandable) {
                    Message msg = handler.obtainMessage(MSG_INSERT, clickedData);
                    msg.arg1 = dataPosition;
                    msg.sendToTarget();
                }
            }
        });

        super.onBindViewHolder(holder, position, payloads);
    }

    public void disableExpandable() {
        this.disableExpandable = true;
    }

    /**
     * Returning false lets the Handler fall through to its own handleMessage, which does nothing
     * for a plain Handler.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_REMOVE: {
                // 移除某个分组下的所有孩子结点
                int position = msg.arg1;
                T data = (T) msg.obj;
                List<? extends ItemTreeData> children = data.getTreeChildren();
                if (children != null && !children.isEmpty()) {
                    // Example: a group with 3 children, one of them open with 2 children of its
                    // own, removes 5 rows starting just after the group.
                    int length = calculateCloseExpandedChildItemCount(data);
                    removeRange(position + 1, length);
                }
                break;
            }

            case MSG_INSERT: {
                // 展开某个分组下的所有孩子结点
                int position = msg.arg1;
                T data = (T) msg.obj;
                List<T> children = (List<T>) data.getTreeChildren();
                if (children != null && !children.isEmpty()) {
                    // Only direct children are inserted. Collapsing resets the flags of open
                    // descendants, so those descendants reappear closed.
                    insertData(position + 1, children);
                }
                break;
            }

            case MSG_NOTIFY:
                notifyDataSetChanged();
                break;

        }
        return false;
    }

    /**
     * Ignores the given listener; clicks are reported through setOnTreeItemClick instead.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {

    }

    public void setOnTreeItemClick(OnTreeItemClickListener<T, TreeViewHolder> onTreeItemClick) {
        this.onTreeItemClick = onTreeItemClick;
    }

    /**
     * 插入一组数据
     *
     * @param list     数据
     * @param position 位置索引
     */
    public void insertData(List<T> list, int position) {
        // position may equal getItemCount, which appends the rows at the end.
        if (list == null || position < 0 || position > getItemCount()) return;
        insertData(position, list);
    }

    public void insertChildren(List<T> list, T parent) {
        if (list == null || parent == null) return;
        List<T> children = (List<T>) parent.getTreeChildren();
        // With no existing children, the given list itself becomes the children; otherwise the new
        // items are added at the front.
        if (children == null) {
            children = list;
        } else {
            children.addAll(0, list);
        }
        parent.setTreeChildren(children);
        // The new rows are shown only if the parent is open and still in the list, and the parent
        // row is then refreshed too.
        if (parent.isExpand()) {
            int index = getItemPosition(parent);
            if (index >= 0) {
                insertData(list, index + 1);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * 获得默认的视图填充值
     *
     * @param depth 深度索引
     * @return 边距值
     */
    protected int getDefaultMarginLeft(int depth) {
        LogUtils.d(TAG, "getDefaultMarginLeft " + depth);
        // 深度索引最小值定为0
        int targetDepth = depth - 1;
        // Depth 1 or less gets no indent; depth 3 gets two steps, i.e. 2 × the
        // marginStepTreeListItem dimension in pixels.
        if (targetDepth <= 0) {
            targetDepth = 0;
        }
        return targetDepth * context.getResources().getDimensionPixelSize(R.dimen.marginStepTreeListItem);
    }

    /**
     * 计算被展开的子条目数量
     *
     * @param data 数据
     * @return 数量
     */
    private int calculateCloseExpandedChildItemCount(T data) {
        // Counts the direct children plus, recursively, the visible rows under each open child. It
        // closes each such child as it goes, so the count matches the rows that are removed.
        int length = 0;

        List<? extends ItemTreeData> children = data.getTreeChildren();
        if (null != children) {
            length += children.size();
            for (ItemTreeData child : children) {
                if (child.isExpand()) {
                    length += calculateCloseExpandedChildItemCount((T) child);
                    child.setExpand(false);
                }
            }
        }
        return length;
    }

    @Override
    @CallSuper
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever rows are inserted or removed
        // above it.
        return position;
    }

}
