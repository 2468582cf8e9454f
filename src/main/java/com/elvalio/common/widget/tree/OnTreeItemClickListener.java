package com.elvalio.common.widget.tree;

import com.elvalio.common.entities.ItemTreeData;

/**
 * Called after the adapter has already flipped the item's expand flag, so the listener sees the
 * new state.
 */
public interface OnTreeItemClickListener<T extends ItemTreeData, VH extends TreeViewHolder> {
	/**
	 * 条目点击事件回调
	 *
	 * @param data     数据
	 * @param position 位置
	 * @param viewHolder   视图容器
	 */
	void onItemClick(T data, int position, VH viewHolder);
}
