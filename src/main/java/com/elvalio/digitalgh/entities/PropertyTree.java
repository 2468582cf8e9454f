/*
 * Wraps a Property as a node of the generic ItemTreeData tree. The node keeps its own child list
 * and first-child and last-child flags, which are set from outside rather than derived from the
 * list.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.common.entities.ItemTreeData;

import java.util.List;

public class PropertyTree extends ItemTreeData<Integer, PropertyTree, Property> {
	private List<PropertyTree> children;
	private boolean isFirstChild;
	private boolean isLastChild;

	@Override
	public void setTreeChildren(List<PropertyTree> list) {
		this.children = list;
	}

	@Override
	public List<PropertyTree> getTreeChildren() {
		return this.children;
	}

	@Override
	public boolean hasTreeChildren() {
		// A null list and an empty list both count as having no children.
		return children != null && !children.isEmpty();
	}

	@Override
	public String getEntityName() {
		// Reads the name of the Property returned by getData(); if that returns null, this throws
		// NullPointerException.
		return getData().getName();
	}
	public void setFirstChild(boolean firstChild) {
		isFirstChild = firstChild;
	}
	public void setLastChild(boolean lastChild) {
		isLastChild = lastChild;
	}

	@Override
	public boolean isFirstChild() {
		return isFirstChild;
	}

	@Override
	public boolean isLastChild() {
		return isLastChild;
	}
}
