/*
 * Lets a user choose the departments a dynamic form is published to, then submit it. init reads
 * the form from the intent, builds a company popup and a department popup, and asks the presenter
 * for the department tree of the logged-in user's company. onDepartmentTreeResult fills the
 * company popup with the first root and the department popup with that root's flattened
 * descendants. The department popup's OK button stores the chosen ids in departmentId as one
 * comma-joined string, and the submit button needs that string before it calls
 * presenter.submitForm. A successful submit broadcasts "refresh", opens the form list and closes
 * this screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.widget.popup.PopupLayout;
import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.function.companyinfo.StructureAdapter;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormPublishActivity extends DynamicFormPublishView
{
    @BindView(R.id.department_layout)
    LinearLayout departmentLayout;
    @BindView(R.id.department_name)
    TextView departmentNameView;
    @BindView(R.id.department_arrow)
    ImageView departmentImgView;
    
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.company_arrow)
    ImageView companyImgView;
    @BindView(R.id.company_name)
    TextView companyNameView;
    private DynamicForm dynamicForm;
    private DepartmentSelectPopupLayout departmentListPopupLayout;
    private TextListSelectPopLayout companyListPopupLayout;
    
    private String companyId;
    private String departmentId;
    
    /**
     * Puts the form under "obj_argument", the key init reads back.
     */
    public static void startActivity(Context context, DynamicForm dynamicForm)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormPublishActivity.class, bundle);
    }
    
    @Override
    protected int getContentView()
    {
        return R.layout.activity_dynamic_form_publish;
    }
    
    @Override
    protected void init()
    {
        initClosableToolbar();
        initToolbarTitle("表单发布");
        // Read from the intent extras, so it is null when the screen is started without
        // startActivity.
        dynamicForm = (DynamicForm)getIntent().getSerializableExtra("obj_argument");
        // The company popup holds a single entry whose "id" key carries the company name, so the
        // listener shows the name of the chosen entry.
        companyListPopupLayout = new TextListSelectPopLayout(this);
        companyListPopupLayout.setControlBtnView(companyLayout);
        companyListPopupLayout.setOnDataSelectListener(selectedDatas ->
        {
            if (selectedDatas != null && !selectedDatas.isEmpty())
            {
                Map<String, Object> map = selectedDatas.get(0);
                companyNameView.setText(map.get("id").toString());
            }
        });
        departmentListPopupLayout = new DepartmentSelectPopupLayout(this);
        departmentListPopupLayout.setControlBtnView(departmentLayout);
        // The request is keyed on the logged-in user's company, so the company popup can only
        // offer that one company.
        presenter.getDepartmentTree(App.getAppContext().getLoginedUser().getCompanyId());
    }
    
    @Override
    protected void onFirstResume()
    {
        // The widths are set in a posted runnable because the anchor layouts are measured only
        // after the first layout pass; read earlier, their widths would be zero.
        post(()->
        {
            companyListPopupLayout.setWidth(companyLayout.getWidth());
            departmentListPopupLayout.setWidth(departmentLayout.getWidth());
        });
    }
    
    /**
     * Each anchor layout toggles its own popup, and the popup drops down below the clicked view.
     */
    @OnClick({ R.id.department_layout, R.id.company_layout, R.id.submit_btn })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.department_layout:
                if (departmentListPopupLayout.isShowing())
                {
                    departmentListPopupLayout.dismiss();
                }
                else
                {
                    departmentListPopupLayout.showAsDropDown(view);
                }
                break;
            case R.id.company_layout:
                if (companyListPopupLayout.isShowing())
                {
                    companyListPopupLayout.dismiss();
                }
                else
                {
                    companyListPopupLayout.showAsDropDown(view);
                }
                break;
            case R.id.submit_btn:
                // departmentId is written only by the department popup's OK button. Submitting
                // before confirming a choice shows this toast, and so does confirming with nothing
                // ticked, which leaves an empty string.
                if (TextUtils.isEmpty(departmentId))
                {
                    showToast("请选择部门");
                    return;
                }
                // Sends status "10" with the joined ids, e.g. "3,7". DynamicFormSettingActivity
                // offers revoke rather than submit for a form with status "10".
                presenter.submitForm(dynamicForm.getId(), "10", departmentId);
                break;
        }
    }
    @Override
    void onDepartmentTreeResult(List<DepartmentOrganizationTree> departmentOrganizationTrees)
    {
        // A null or empty result leaves both popups empty; get(0) needs at least one root.
        if (departmentOrganizationTrees == null || departmentOrganizationTrees.isEmpty())
        {
            return;
        }
        // Only the first root is used. Its name goes under "id", the key the popup displays, and
        // its id goes under "value".
        DepartmentOrganizaiton treeCompany = departmentOrganizationTrees.get(0).getData();
        List<Map<String, Object>> dataList = new ArrayList<>();
        Map<String, Object> textMap = new HashMap<>();
        textMap.put("id", treeCompany.getName());
        textMap.put("value", treeCompany.getId());
        dataList.add(textMap);
        companyListPopupLayout.setData(dataList, "id");
        // The single entry is preselected and its name shown, so the company needs no user choice.
        companyListPopupLayout.setSelectedData(textMap);
        companyNameView.setText(treeCompany.getName());
        // The presenter gives each node its whole subtree flattened in pre-order, so the popup
        // receives every department below the company as one flat list.
        List departmentTrees = departmentOrganizationTrees.get(0).getTreeChildren();
        departmentListPopupLayout.setData(departmentTrees);
    }
    
    @Override
    public void showCreateResult(boolean success)
    {
        // Reports the outcome of the presenter's updateDynamicForm; only success closes the
        // screen.
        if (success)
        {
            showToast("表单更新成功");
            finish();
        }
        else
        {
            showToast("表单更新失败");
        }
    }
    
    @Override
    void onSubmit(boolean success)
    {
        showToast(success ? "提交成功" : "提交失败");
        // Only on success is the list refreshed and reopened; a failure keeps the user here to try
        // again.
        if (success)
        {
            refreshFormList();
            DynamicFormListActivity.startActivity(this);
            finish();
        }
    }
    
    /**
     * The broadcast carries no extras; receivers react to the "refresh" action alone.
     */
    private void refreshFormList()
    {
        Intent intent = new Intent("refresh");
        sendBroadcast(intent);
    }
    
    /**
     * Declared as an inner class so it can read the activity's dynamicForm and write
     * departmentNameView and departmentId. initView builds a multi-select list whose row 0 is a
     * synthetic "全部" entry. setData restores the form's saved departments into that list, and the
     * OK button turns the ticked rows into the activity's departmentId and label.
     */
    public class DepartmentSelectPopupLayout extends PopupLayout
    {
        private TreeRecyclerView treeRecyclerView;
        private StructureAdapter directoryAdapter;
        private List<DepartmentOrganizationTree> departmentOrganizationTrees;
        
        public DepartmentSelectPopupLayout(Context context)
        {
            super(context, R.layout.dialog_department_multiselect_layout);
            
        }
        
        /**
         * Inserts the "全部" header at index 0 of the passed list itself, which moves every real
         * department down one position. If the form's dept list is as long as the real rows, only
         * the header is ticked. Otherwise each row whose id is in dept is ticked and its name
         * joined. Example: rows [全部, A(id 1), B(id 2), C(id 3)] with dept holding 1 and 3 tick
         * positions 1 and 3 and show "A,C".
         */
        public void setData(List<DepartmentOrganizationTree> list)
        {
            DepartmentOrganizaiton headerData = new DepartmentOrganizaiton();
            headerData.setName("全部");
            DepartmentOrganizationTree headerTree = new DepartmentOrganizationTree();
            headerTree.setViewType(0);
            headerTree.setData(headerData);
            headerTree.setDepth(2);
            list.add(0, headerTree);
            directoryAdapter.setDatas(list);
            // An empty dept list leaves every row unticked and the label unchanged.
            List<String> departments = dynamicForm.getDept();
            if (departments.isEmpty())
            {
                return;
            }
            // Only the counts are compared, and the header is left out of the count, so any dept
            // list with one id per real row is shown as "全部".
            if (departments.size() == list.size() - 1)
            {
                departmentNameView.setText("全部");
                directoryAdapter.clearSelectPosition();
                directoryAdapter.addSelectedPosition(0);
            }
            else
            {
                List<Integer> selectPosition = new ArrayList<>();
                StringBuilder departmentNameBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++)
                {
                    DepartmentOrganizationTree tree = list.get(i);
                    DepartmentOrganizaiton organizaiton = tree.getData();
                    if (departments.contains(organizaiton.getId()))
                    {
                        selectPosition.add(i);
                        departmentNameBuilder.append(organizaiton.getName());
                        // A comma is left out only after the last row. If the last match is not
                        // the last row, a trailing comma remains; e.g. A and B in [全部, A, B, C]
                        // build "A,B,", which is trimmed below.
                        if (i != list.size() - 1)
                        {
                            departmentNameBuilder.append(",");
                        }
                    }
                }
                String departmentName = departmentNameBuilder.toString();
                if (departmentName.endsWith(","))
                {
                    departmentName = departmentName.substring(0, departmentName.length() - 1);
                }
                departmentNameView.setText(departmentName);
                directoryAdapter.setSelectedPositions(selectPosition);
            }
        }
        @Override
        protected void initView(View view)
        {
            // Expansion is disabled and every department already sits in one flat list, so the
            // rows act as a plain checklist.
            treeRecyclerView = view.findViewById(R.id.structure_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            treeRecyclerView.setLayoutManager(layoutManager);
            directoryAdapter = new StructureAdapter(context);
            treeRecyclerView.setAdapter(directoryAdapter);
            directoryAdapter.disableExpandable();// 不可以展开
            directoryAdapter.enableMultiSelect(); // 多选
            directoryAdapter.setShowMoreImgWithoutChild(false);
            // Keeps "全部" exclusive: ticking it clears every other row.
            directoryAdapter.setOnTreeItemClick((data, position, viewHolder)->
            {
                if (position == 0 && !directoryAdapter.isPositionSelected(position))// 全部 click false -> true
                {
                    directoryAdapter.clearSelectPosition();
                    directoryAdapter.addSelectedPosition(position);
                }
                else
                {
                    // Any other click removes "全部" first, then toggles the clicked row; a click on
                    // "全部" itself just toggles it.
                    if (position != 0 && directoryAdapter.isPositionSelected(0))// 0位置即全部为选中状态
                    {
                        directoryAdapter.removeSelectedPosition(0);// 去掉全部的选中状态
                    }
                    if (directoryAdapter.isPositionSelected(position))
                    {
                        directoryAdapter.removeSelectedPosition(position);// true -> false
                    }
                    else
                    {
                        directoryAdapter.addSelectedPosition(position);// false -> true
                    }
                }
            });
            // Joins the ticked rows into comma-separated ids and names. A lone "全部" is swapped for
            // every row after the header, so the ids still list each department. Example: rows
            // [全部, A, B] with only 全部 ticked give ids "idA,idB" and the label "全部".
            view.findViewById(R.id.ok_btn).setOnClickListener(v->
            {
                List trees = directoryAdapter.getSelectedItems();
                StringBuilder departmentNameBuilder = new StringBuilder();
                StringBuilder departmentIdBuilder = new StringBuilder();
                if (trees.size() == 1 && "全部".equals(((DepartmentOrganizationTree)trees.get(0)).getEntityName()))
                {
                    try
                    {
                        // subList views the adapter's own rows from index 1, which skips the
                        // header.
                        trees = directoryAdapter.getDatas().subList(1, directoryAdapter.getDatas().size());
                    }
                    catch (Exception e)
                    {
                    
                    }
                }
                for (int i = 0; i < trees.size(); i++)
                {
                    DepartmentOrganizationTree tree = (DepartmentOrganizationTree)trees.get(i);
                    departmentIdBuilder.append(tree.getData().getId());
                    departmentNameBuilder.append(tree.getData().getName());
                    if (i != trees.size() -  1)
                    {
                        departmentIdBuilder.append(",");
                        departmentNameBuilder.append(",");
                    }
                }
                LogUtils.d("", "selectedDeptIds: " + GsonUtils.toJsonStr(departmentIdBuilder));
                // The label is "全部" when the ticked count equals the rows minus the header (e.g. 2
                // of [全部, A, B]); otherwise it is the joined names.
                departmentNameView.setText(trees.size() == directoryAdapter.getItemCount() - 1 ? "全部" : departmentNameBuilder.toString());
                // This is the value the submit button checks and sends as deptId.
                departmentId = departmentIdBuilder.toString();
                this.dismiss();
            });
        }
    }
}
