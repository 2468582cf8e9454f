/*
 * Shows the company directory as an expandable department tree and lets the user call, text or
 * open details for an employee. onResume asks the presenter for the tree while the adapter is
 * empty, and the answer arrives in onDepartmentTreeResult. Clicking a nested department may
 * request its employees, which come back through onEmplyessResult and are inserted under that same
 * node. Employee rows send phone and message taps to the dialer or messaging screen, and name taps
 * to TalentDetailActivity.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.entities.EmployeeTree;
import com.elvalio.digitalgh.function.companyinfo.StructureAdapter;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class DirectoriesFragment extends DirectoriesFragmentView {
    @BindView(R.id.header_title)
    TextView headTitleView;
    @BindView(R.id.directory_list)
    TreeRecyclerView treeRecyclerView;

    /**
     * Created in initView; onResume reads its item count, so initView must have run first.
     */
    private StructureAdapter directoryAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_directories;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitleView.setText(getString(R.string.directories));
        treeRecyclerView.setLayoutManager(new LinearLayoutManager(context
                , RecyclerView.VERTICAL, false));
        directoryAdapter = new StructureAdapter(context);
        treeRecyclerView.setAdapter(directoryAdapter);
        directoryAdapter.setShowMoreImgWithoutChild(false);
        directoryAdapter.setOnTreeItemClick((data, dataPosition, holder) -> {
            // Keeps the org row's arrow icon selected state in step with whether the node is
            // expanded.
            if (holder instanceof StructureAdapter.OrgViewHolder) {
                ((StructureAdapter.OrgViewHolder) holder).moreImg.setSelected(data.isExpand());
            }
            // Load employees for leaf departments or departments whose children are all sub-departments
            if (data.getDepth() > 1 && data instanceof DepartmentOrganizationTree) {
                // Depth 1 marks the top-level departments built by the presenter, so only nested
                // departments (depth 2 or more) reach here; the request is issued on every
                // qualifying click, whether the node is opening or closing.
                if (data.hasTreeChildren()) {
                    if (((DepartmentOrganizationTree) data).isAllStructureChildren()) {
                        presenter.getEmployeeByDeptId((DepartmentOrganizationTree) data);
                    }
                } else {
                    presenter.getEmployeeByDeptId((DepartmentOrganizationTree) data);
                }
            }
        });
        directoryAdapter.setOnEmployeeOperation(new StructureAdapter.OnEmployeeOperation<ItemTreeData>() {
            @Override
            public void onPhoneClick(ItemTreeData itemTreeData) {
                // Only employee rows carry a phone; taps reported for other node types are
                // ignored.
                if (itemTreeData instanceof EmployeeTree) {
                    String phone = ((EmployeeTree) itemTreeData).getData().getPhone();
                    // A null or empty phone shows a toast instead of opening the dialer.
                    if (!TextUtils.isEmpty(phone)) {
                        ActivityUtils.startCall(context, phone);
                    } else {
                        showToast(R.string.unknown_phone_num);
                    }
                }
            }

            @Override
            public void onShortMessageClick(ItemTreeData itemTreeData) {
                if (itemTreeData instanceof EmployeeTree) {
                    String phone = ((EmployeeTree) itemTreeData).getData().getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        ActivityUtils.sendMessage(context, phone, null);
                    } else {
                        showToast(R.string.unknown_phone_num);
                    }
                }
            }

            @Override
            public void onNameClick(ItemTreeData itemTreeData) {
                d("onNameClick " + GsonUtils.toJsonStr(itemTreeData));
                // This cast has no type check, so it relies on name clicks coming only from
                // employee rows; the employee id becomes TalentDetailActivity's id_argument extra.
                TalentDetailActivity.startActivity(context, ((Employee) itemTreeData.getData()).getId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means the tree has not loaded yet, so resuming after a successful load
        // does not request it again.
        if (directoryAdapter.getItemCount() == 0) {
            presenter.getDepartmentTree();
        }
    }

    @Override
    void onDepartmentTreeResult(List<DepartmentOrganizationTree> treeList) {
        prettyLog(treeList);
        // Hands the top-level nodes, with their nested department children already attached, to
        // the adapter.
        directoryAdapter.setDatas(treeList);
    }

    @Override
    void onEmplyessResult(List<EmployeeTree> employeeTrees, ItemTreeData fatherTreeData) {
        prettyLog(employeeTrees);
        // fatherTreeData is the same department node that was clicked, so the adapter can place
        // the employee rows beneath it.
        directoryAdapter.insertChildren(employeeTrees, fatherTreeData);
    }

}
