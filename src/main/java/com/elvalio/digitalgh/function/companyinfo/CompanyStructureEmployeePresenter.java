/*
 * Fetches a department tree by department id and turns it into one flat, pre-order list of tree
 * nodes for CompanyStructureEmployeeView. getDepartmentTree requests on an IO thread and takes the
 * response on the UI thread. On a successful response the flattening runs on an IO thread and the
 * result reaches the view's onDepartmentTreeResult on the UI thread. An unsuccessful response
 * passes nothing on, and errors go to e.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.DepartmentTreeResponse;

import java.util.ArrayList;
import java.util.List;

public class CompanyStructureEmployeePresenter extends BasePresenter<CompanyStructureEmployeeView> {

    public void getDepartmentTree(int depId) {
        addDisposable(RequestFactory.getCompanyApi().getDepartmentTree(String.valueOf(depId))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::departmentTreeResult, this::e));
    }

    private void departmentTreeResult(DepartmentTreeResponse result) {
        if (result.isSuccess()) {
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(() -> dealWithDepartmentTreeResult(result.getData(), 0),
                    view::onDepartmentTreeResult));
        }
    }

    // Flattens the tree: each node is followed by all of its (already expanded) descendants
    private List<DepartmentOrganizationTree> dealWithDepartmentTreeResult(List<DepartmentOrganizaiton> datas, int depth) {
        // The first call passes 0, so roots get depth 1. Example: root A with children B and C,
        // where B has child D, gives [A1, B2, D3, C2], and A's tree children are [B, D, C], all
        // descendants rather than only direct children.
        depth += 1;
        List<DepartmentOrganizationTree> results = new ArrayList<>();
        for (DepartmentOrganizaiton data : datas) {
            DepartmentOrganizationTree tree = new DepartmentOrganizationTree();
            tree.setData(data);
            tree.setDepth(depth);
            tree.setViewType(0);
            tree.setExpand(true);
            results.add(tree);
            List<DepartmentOrganizaiton> children = data.getChildren();
            if (children != null) {
                data.setChildren(null);
                List<DepartmentOrganizationTree> childList = dealWithDepartmentTreeResult(children, depth);
                tree.setTreeChildren(childList);
                results.addAll(childList);
            }
        }
        return results;
    }

}
