/*
 * Base node for a tree list. It holds wrapped data, a depth, a view type, an expanded flag and a
 * child list. Subclasses supply the display name and may supply an image address.
 */
package com.elvalio.common.entities;

import java.util.List;

/**
 * 树形列表的一个节点
 *
 * @param <K> 节点id的类型
 * @param <C> 孩子节点的类型
 * @param <D> 节点包装的数据
 */
public abstract class ItemTreeData<K, C extends ItemTreeData, D> {

    private D data;
    /**深度，从1开始，决定缩进*/
    private int depth;
    /**视图类型：0 分组（可展开），其他为叶子*/
    private int viewType;
    private boolean expand;
    /**
     * May stay null until set; hasTreeChildren treats null and empty alike.
     */
    private List<C> treeChildren;

    /**显示的名称*/
    public abstract String getEntityName();

    /**显示的头像地址，默认无*/
    public String getEntityImgUrl() {
        return null;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<C> getTreeChildren() {
        return treeChildren;
    }

    public void setTreeChildren(List<C> treeChildren) {
        this.treeChildren = treeChildren;
    }

    public boolean hasTreeChildren() {
        // False both for a null list and an empty one, so check this before iterating
        // getTreeChildren().
        return treeChildren != null && !treeChildren.isEmpty();
    }

    public boolean isFirstChild() {
        // Defaults to false; subclasses that know a node's position among its siblings can
        // override these.
        return false;
    }

    public boolean isLastChild() {
        return false;
    }
}
