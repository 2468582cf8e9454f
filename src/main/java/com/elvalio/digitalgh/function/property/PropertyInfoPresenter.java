/*
 * Loads the property hierarchy from the company API and turns it into PropertyTree nodes for the
 * view. getPropertyTree makes the request on an IO thread and receives the response on the UI
 * thread. A successful response is then converted off the main thread and delivered to
 * onPropertyTreeResult. Each subscription is registered through addDisposable.
 */
package com.elvalio.digitalgh.function.property;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.Property;
import com.elvalio.digitalgh.entities.PropertyTree;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.PropertyResponse;

import java.util.ArrayList;
import java.util.List;

public class PropertyInfoPresenter extends BasePresenter<PropertyInfoView> {

    public void getPropertyTree() {
        addDisposable(RequestFactory.getCompanyApi().getPropertyTree()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(
                        this::propertyTreeResult,
                        this::e
                )
        );
    }

    private void propertyTreeResult(PropertyResponse response) {
        // Unsuccessful responses end here; the view gets no callback from this path.
        if (response.isSuccess()) {
            dealWithPropertyResult(response.getData());
        }
    }

    private void dealWithPropertyResult(Property property) {
        // Conversion walks the whole hierarchy recursively, so it runs on the IO thread, and only
        // the finished tree is handed to the view on the UI thread.
        addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(
                () -> toPropertyTree(property),
                view::onPropertyTreeResult,
                this::e
        ));
    }

    /**
     * Copies each Property into a PropertyTree whose depth is taken from the property's level,
     * recursing into children. A null property returns null.
     */
    private PropertyTree toPropertyTree(Property property) {

        if (property == null) {
            return null;
        }

        PropertyTree tree = new PropertyTree();
        tree.setData(property);
        tree.setDepth(property.getLevel());
        List<Property> children = property.getChildren();

        // A node with a null or empty child list gets no tree-children list set.
        if (children != null && !children.isEmpty()) {

            List<PropertyTree> treeChildren = new ArrayList<>();

            // Marks each child's place among its siblings: with three children, index 0 is first,
            // index 2 is last and index 1 is neither; a single child is both first and last.
            for (int i = 0; i < children.size(); i++) {
                PropertyTree childTree = toPropertyTree(children.get(i));
                childTree.setFirstChild(i == 0);
                childTree.setLastChild(i == children.size() - 1);
                treeChildren.add(childTree);
            }

            tree.setTreeChildren(treeChildren);

        }

        return tree;
    }

}
