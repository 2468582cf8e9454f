/*
 * View holder for tree rows; its only addition is setting the row's left indent.
 */
package com.elvalio.common.widget.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;

public class TreeViewHolder<T extends ItemTreeData> extends BaseViewHolder<T> {

    public TreeViewHolder(View itemView) {
        super(itemView);
    }

    public void setMarginLeft(int marginLeft) {
        // Changes the existing RecyclerView layout params in place, so the new margin applies at
        // the row's next layout.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.leftMargin = marginLeft;
    }
}
