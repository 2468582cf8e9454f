/*
 * Runs the publish screen's network calls and reports their outcomes to DynamicFormPublishView.
 * getDepartmentTree fetches a company's nested departments, then flattens them into tree nodes on
 * an IO thread before handing them to the view. submitForm and updateDynamicForm post to the form
 * API and report through onSubmit and showCreateResult. Each subscription is registered with
 * addDisposable.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.DepartmentTreeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormPublishPresenter extends BasePresenter<DynamicFormPublishView>
{
    /**
     * 获取部门树
     * @param companyId
     */
    public void getDepartmentTree(int companyId)
    {
        addDisposable(RequestFactory.getCompanyApi().getDepartmentTree(String.valueOf(companyId))
            .compose(RxUtils.scheduleIO2AndroidUI())
            .subscribe(this::departmentTreeResult, this::e));
    }
    
    /**
     * 处理部门树结果
     * @param response 部门树结果
     */
    private void departmentTreeResult(DepartmentTreeResponse response)
    {
        // Only a successful response reaches the view; otherwise no callback runs and the popups
        // stay empty.
        if (response.isSuccess())
        {
            // Flattening runs on an IO thread, and the result is delivered back on the UI thread.
            addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(()->
            {
                List<DepartmentOrganizaiton> treeData = response.getData();
                return dealWithDepartmentTreeResult(treeData, 0);
            }, trees->{
                view.onDepartmentTreeResult(trees);
            }));
        }
    }
    
    /**
     * Walks the nested departments depth-first and returns them in pre-order. Each node's
     * treeChildren holds its whole subtree, flattened. Example: root R with child A, and A with
     * child B, give [R(depth 1), A(2), B(3)], with R's treeChildren [A, B] and A's [B].
     */
    private List<DepartmentOrganizationTree> dealWithDepartmentTreeResult(List<DepartmentOrganizaiton> treeData,
        int depth)
    {
        int currentDepth = depth + 1;
        List<DepartmentOrganizationTree> trees = new ArrayList<>();
        for (DepartmentOrganizaiton resource : treeData)
        {
            DepartmentOrganizationTree tree = new DepartmentOrganizationTree();
            tree.setData(resource);
            tree.setDepth(currentDepth);// 深度
            tree.setViewType(0);
            tree.setExpand(true);
            trees.add(tree);// 首先将大树的节点添加到列表中
            List<DepartmentOrganizaiton> treeChildren = resource.getChildren();
            if (treeChildren != null)
            {
                // After this the hierarchy lives only in the tree nodes, and the entity keeps no
                // children.
                resource.setChildren(null); // 将子节点置空
                List<DepartmentOrganizationTree> subTrees = dealWithDepartmentTreeResult(treeChildren, currentDepth);
                tree.setTreeChildren(subTrees);
                trees.addAll(subTrees);
            }
        }
        return trees;
    }
    
    public void updateDynamicForm(DynamicForm dynamicForm)
    {
        d("updateDynamicForm:" + GsonUtils.toJsonStr(dynamicForm));
        addDisposable(RequestFactory.getDynamicFormApi().updadteDynamicForm(dynamicForm)
            .compose(RxUtils.scheduleIO2AndroidUI())
            .subscribe(result->{
                d("updateDynamicForm:" + GsonUtils.toJsonStr(result));
                if (result.isSuccess())
                {
                    view.showCreateResult(true);
                }
                else
                {
                    view.showCreateResult(false);
                }
            }, throwable->{
                e(throwable);
                view.showCreateResult(false);
            }));
    }
    
    /**
     * Sends id, status and deptId as string fields. A 403 code shows a permission toast and skips
     * onSubmit, so the screen stays open.
     */
    public void submitForm(int formId, String status, String deptId)
    {
        Map<String, String> body = new HashMap<>();
        body.put("id", String.valueOf(formId));
        body.put("status", status);
        body.put("deptId", deptId);
        addDisposable(RequestFactory.getDynamicFormApi().review(body)
            .compose(RxUtils.scheduleIO2AndroidUI())
            .subscribe(result->{
                if(result.getCode()==403){
                view.showToast("抱歉，暂无权限！");
                }
                else{
                    view.onSubmit(result.isSuccess());
                }
            }, throwable->{
                // A network error is reported as a failed submit.
                e(throwable);
                view.onSubmit(false);
            }));
    }
}
