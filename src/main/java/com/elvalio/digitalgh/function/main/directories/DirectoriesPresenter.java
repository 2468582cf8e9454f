/*
 * Fetches the department hierarchy and per-department employees, converts them into tree nodes off
 * the UI thread, and hands the nodes to DirectoriesFragmentView. Each response is first received
 * on the UI thread, then the conversion runs as a second task whose result returns to the UI
 * thread. Every subscription is registered with addDisposable, and errors go to the base class's e
 * handler. Responses that are not isSuccess are dropped without calling the view.
 */
package com.elvalio.digitalgh.function.main.directories;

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

public class DirectoriesPresenter extends BasePresenter<DirectoriesFragmentView> {

    public void getDepartmentTree() {
        addDisposable(RequestFactory.getCompanyApi().getRootDepartmentTree()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::departmentTreeResult, this::e));
    }

    private void departmentTreeResult(DepartmentTreeResponse departmentTreeResponse) {
        if (departmentTreeResponse.isSuccess()) {
            // Top-level departments are given fatherDepth 0, so they end up at depth 1.
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(()
                            -> dealWithDepartmentTreeResult(departmentTreeResponse.getData(), 0)
                    , view::onDepartmentTreeResult));
        }
    }

    /**
     * Recursively wraps each department in a tree node one level deeper than its parent, keeping
     * input order. Example: a root department with two sub-departments, one of which has a child,
     * yields nodes at depths 1, 2, 2 and 3.
     */
    private List<DepartmentOrganizationTree> dealWithDepartmentTreeResult(List<DepartmentOrganizaiton> departmentOrganizaitons, int fatherDepth) {
        int curDepth = fatherDepth + 1;
        List<DepartmentOrganizationTree> departmentOrganizationTrees = new ArrayList<>();
        for (DepartmentOrganizaiton departmentOrganizaiton : departmentOrganizaitons) {
            DepartmentOrganizationTree departmentOrganizationTree = new DepartmentOrganizationTree();
            departmentOrganizationTree.setData(departmentOrganizaiton);
            departmentOrganizationTree.setDepth(curDepth);
            // View type 0 marks department rows; employee rows use 1.
            departmentOrganizationTree.setViewType(0);
            departmentOrganizationTrees.add(departmentOrganizationTree);
            List<DepartmentOrganizaiton> children = departmentOrganizaiton.getChildren();
            // A null children list leaves a leaf node with no tree children set.
            if (children != null) {
                // After this the department object no longer carries its children; the hierarchy
                // is kept in the tree nodes set below.
                departmentOrganizaiton.setChildren(null);
                List<DepartmentOrganizationTree> childrenTrees = dealWithDepartmentTreeResult(children, curDepth);
                departmentOrganizationTree.setTreeChildren(childrenTrees);
            }
        }
        return departmentOrganizationTrees;
    }

    public void getEmployeeByDeptId(DepartmentOrganizationTree departmentOrganizationTree) {
        DepartmentOrganizaiton departmentOrganizaiton = departmentOrganizationTree.getData();
        addDisposable(RequestFactory.getEmployeeApi().getEmployeesByDeptId(departmentOrganizaiton.getId())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(employeesResponse -> employeeResult(employeesResponse, departmentOrganizationTree), this::e));
    }

    private void employeeResult(EmployeesResponse employeesResponse, DepartmentOrganizationTree departmentOrganizationTree) {
        if (employeesResponse.isSuccess()) {
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(() -> {
                                // Employees sit one level below their department: a department at
                                // depth 3 yields employee nodes at depth 4.
                                int fatherTreeDepth = departmentOrganizationTree.getDepth();
                                List<EmployeeTree> employeeTrees = new ArrayList<>();
                                int nextDepth = fatherTreeDepth + 1;
                                for (Employee employee : employeesResponse.getData()) {
                                    EmployeeTree employeeTree = new EmployeeTree();
                                    employeeTree.setData(employee);
                                    employeeTree.setDepth(nextDepth);
                                    employeeTree.setViewType(1);
                                    employeeTrees.add(employeeTree);
                                }
                                return employeeTrees;
                            }
                            , employeeTrees -> view.onEmplyessResult(employeeTrees, departmentOrganizationTree)));
        }
    }


}
