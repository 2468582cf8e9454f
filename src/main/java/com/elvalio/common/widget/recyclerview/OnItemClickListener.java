package com.elvalio.common.widget.recyclerview;

/**
 * 列表项单击事件处理
 */
public interface OnItemClickListener<D> {

    /**
     * 列表项单击事件回调(区分前缀项)
     *
     * @param data 数据项
     * @param type 前缀项类别 -1 为非前缀项
     */
    void onItemClick(D data, int type);
}
