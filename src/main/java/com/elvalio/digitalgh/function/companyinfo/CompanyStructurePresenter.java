/*
 * Loads a company's department tree and a department's employees for CompanyStructureFragment.
 * Each request runs on an IO thread and takes its response on the UI thread. A successful response
 * is then turned into tree nodes on an IO thread and handed to the fragment on the UI thread.
 * Unsuccessful responses pass nothing on, and errors go to e. The tree stays nested, so each node
 * holds only its direct children.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.entities.EmployeeTree;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.DepartmentTreeResponse;
import com.elvalio.digitalgh.network.response.EmployeesResponse;

import java.util.ArrayList;
import java.util.List;

public class CompanyStructurePresenter extends BasePresenter<CompanyStructureFragment> {

    public void getDepartmentTree(int companyId) {
        addDisposable(RequestFactory.getCompanyApi().getDepartmentTree(String.valueOf(companyId))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::departmentTreeResult, this::e));
    }

    private void departmentTreeResult(DepartmentTreeResponse result) {
        if (result.isSuccess()) {
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(() -> dealWithDepartmentTreeResult(result.getData(), 0),
                    view::onDepartmentTreeResult));
        }
    }

    /**
     * Roots get depth 1 from the first call's 0. Example: root A with children B and C, where B
     * has child D, returns [A]. A holds [B, C] and B holds [D], at depths 1, 2, 2 and 3. An empty
     * list returns an empty list, and datas must not be null.
     */
    private List<DepartmentOrganizationTree> dealWithDepartmentTreeResult(List<DepartmentOrganizaiton> datas, int depth) {
        depth += 1;
        List<DepartmentOrganizationTree> results = new ArrayList<>();
        if (datas.isEmpty()) {
            return results;
        }
        for (DepartmentOrganizaiton data : datas) {
            DepartmentOrganizationTree tree = new DepartmentOrganizationTree();
            tree.setData(data);
            tree.setDepth(depth);
            tree.setViewType(0);
            results.add(tree);
            List<DepartmentOrganizaiton> children = data.getChildren();
            if (children != null) {
                // The raw child list is removed from the data object once read, so the hierarchy
                // is left only in the tree nodes.
                data.setChildren(null);
                tree.setTreeChildren(dealWithDepartmentTreeResult(children, depth));
            }
        }
        return results;
    }

    public void getEmployeeByDeptId(final DepartmentOrganizationTree treeNode) {
        // The node's data must be a department. The node itself is passed through so the employees
        // attach to it.
        DepartmentOrganizaiton tree = (DepartmentOrganizaiton) treeNode.getData();
        addDisposable(RequestFactory.getEmployeeApi().getEmployeesByDeptId(tree.getId())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> employeeResult(response, treeNode), this::e));
    }

    private void employeeResult(final EmployeesResponse response, final DepartmentOrganizationTree treeNode) {
        if (response.isSuccess()) {
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(() -> {
                // Employees sit one level below their department, e.g. a department at depth 2
                // gives employees at depth 3.
                int depth = treeNode.getDepth() + 1;
                List<EmployeeTree> employeeTrees = new ArrayList<>();
                EmployeeTree tree;
                for (Employee employee : response.getData()) {
                    tree = new EmployeeTree();
                    tree.setData(employee);
                    tree.setDepth(depth);
                    // View type 1 marks employee rows, against 0 for departments.
                    tree.setViewType(1);
                    employeeTrees.add(tree);
                }
                return employeeTrees;
            }, employeeTrees -> view.onEmplyessResult(employeeTrees, treeNode)));
        }
    }
}
