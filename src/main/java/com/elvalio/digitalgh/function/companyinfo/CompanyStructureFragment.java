/*
 * Shows a company's departments in a tree list and, when enabled, its employees under each
 * department. initView wires the adapter and its listeners, then asks CompanyStructurePresenter
 * for the tree unless a loaded tree is still held. The result comes back through
 * onDepartmentTreeResult, and showData lists the first node's children and reports that node to
 * the callback. After enableShowEmployees, clicking a department fetches its employees, which
 * return through onEmplyessResult and are inserted below it. Employee rows offer call, text
 * message and detail actions.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.entities.EmployeeTree;
import com.elvalio.digitalgh.function.main.directories.TalentDetailActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class CompanyStructureFragment extends BaseFragmentView<CompanyStructurePresenter> {

    @BindView(R.id.structure_list)
    TreeRecyclerView treeRecyclerView;
    @BindView(R.id.empty_layout)
    View emptyView;

    private StructureAdapter directoryAdapter;
    private CompanyStructureCallback companyStructureCallback;
    /**
     * Null until the presenter delivers the tree; once set, a rebuilt view reuses it without a new
     * request.
     */
    private List<DepartmentOrganizationTree> departmentOrganizationTrees;
    /**
     * Read at click time, so enableShowEmployees affects every click after it is called.
     */
    private boolean showEmployees = false;
    private Company company;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_constructure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        treeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        treeRecyclerView.setAdapter(directoryAdapter = new StructureAdapter(context));
        directoryAdapter.setShowMoreImgWithoutChild(false);

        directoryAdapter.setOnTreeItemClick((data, position, viewHolder) -> {
            if (viewHolder instanceof StructureAdapter.OrgViewHolder) {
                StructureAdapter.OrgViewHolder holder = (StructureAdapter.OrgViewHolder) viewHolder;
                holder.moreImg.setSelected(data.isExpand());
            }

            // Employees of a department are loaded lazily on its first click
            if (showEmployees && data.getDepth() > 1 && (data instanceof DepartmentOrganizationTree) && !data.hasTreeChildren()) {
                // Only department nodes below the depth-1 root qualify; employee rows fail the
                // instanceof check.
                presenter.getEmployeeByDeptId((DepartmentOrganizationTree) data);
            }
        });

        directoryAdapter.setOnEmployeeOperation(new StructureAdapter.OnEmployeeOperation<ItemTreeData>() {

            @Override
            public void onPhoneClick(ItemTreeData data) {
                if (data instanceof EmployeeTree) {
                    // The cast holds because the presenter wraps each Employee in an EmployeeTree.
                    Employee employee = (Employee) data.getData();
                    String phone = employee.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        ActivityUtils.startCall(context, phone);
                    } else {
                        showToast(R.string.unknown_phone_num);
                    }
                }
            }

            @Override
            public void onShortMessageClick(ItemTreeData data) {
                if (data instanceof EmployeeTree) {
                    Employee employee = (Employee) data.getData();
                    String phone = employee.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        ActivityUtils.sendMessage(context, phone, null);
                    } else {
                        showToast(R.string.unknown_phone_num);
                    }
                }
            }

            @Override
            public void onNameClick(ItemTreeData data) {
                // Casts without a type check, so it relies on name clicks coming only from
                // employee rows.
                TalentDetailActivity.startActivity(context, ((Employee) data.getData()).getId());
            }
        });

        if (departmentOrganizationTrees == null) {
            getData();
        } else {
            showData();
        }
    }

    public void setCompanyStructureCallback(CompanyStructureCallback companyStructureCallback) {
        this.companyStructureCallback = companyStructureCallback;
    }

    public void enableShowEmployees() {
        showEmployees = true;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Caches the company whenever arguments are set; args must not be null, and getData reads
        // the same key.
        company = (Company) args.getSerializable("obj_argument");
    }

    private void getData() {
        // Falls back to the stored arguments; with no company there, nothing is requested.
        if (company == null) {
            company = (Company) getArguments().getSerializable("obj_argument");
            if (company == null) {
                return;
            }
        }
        // No request is made while no presenter is attached.
        if (presenter != null) {
            presenter.getDepartmentTree(company.getId());
        }
    }

    void onDepartmentTreeResult(List<DepartmentOrganizationTree> departmentOrganizationTrees) {
        this.departmentOrganizationTrees = departmentOrganizationTrees;
        prettyLog(departmentOrganizationTrees);
        showData();
    }

    private void showData() {
        // An empty result shows nothing and skips the callback.
        if (!departmentOrganizationTrees.isEmpty()) {
            // The first node is the company root at depth 1, and its direct children become the
            // rows, e.g. a root with B and C lists B and C. If it has none, the list and empty
            // view keep their visibility.
            List<DepartmentOrganizationTree> tree = departmentOrganizationTrees.get(0).getTreeChildren();
            if (tree != null && !tree.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                treeRecyclerView.setVisibility(View.VISIBLE);
                directoryAdapter.setDatas(tree);
            }
            // Called for any non-empty result, even when the root has no children.
            if (companyStructureCallback != null) {
                companyStructureCallback.onCompanyResult((DepartmentOrganizaiton) departmentOrganizationTrees.get(0).getData());
            }
        }
    }

    void onEmplyessResult(List<EmployeeTree> employeeTrees, ItemTreeData treeData) {
        prettyLog(employeeTrees);
        // Adds the employee rows as children of the clicked department node.
        directoryAdapter.insertChildren(employeeTrees, treeData);
    }

    public interface CompanyStructureCallback {

        void onCompanyResult(DepartmentOrganizaiton organizaiton);
    }

}
