/*
 * Screen listing the people of one department. startActivity copies the department's id and name
 * into the intent; init uses the name as the toolbar title, keeps the id, and shows an
 * EmployeeFragment backed by a UserInfoAdapter. Loading starts on the first resume and again on
 * each pull to refresh, both going through refresh to the presenter, and onUserInfosResult stops
 * the spinner and replaces the list. Tapping a row opens that person's detail page by user id.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.function.main.directories.UserInfoDetailActivity;
import com.elvalio.digitalgh.function.search.EmployeeAdapter.EmployeeViewHolder;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

/**
 * 部门人员列表，点击查看人员详情
 */
public class CompanyDepartmentEmployeeActivity extends CompanyDepartmentEmployeeView {
    private EmployeeFragment employeeFragment;
    private UserInfoAdapter userInfoAdapter;
    private String deptId;

    /**
     * department为部门树节点的数据（DepartmentOrganizaiton）
     */
    public static void startActivity(Context context, Object department) {
        // The parameter is typed Object, so passing anything other than a DepartmentOrganizaiton
        // throws ClassCastException here.
        DepartmentOrganizaiton organizaiton = (DepartmentOrganizaiton) department;
        Bundle bundle = new Bundle();
        bundle.putString("id_argument", organizaiton.getId());
        bundle.putString("name_argument", organizaiton.getName());
        ActivityUtils.startActivity(context, CompanyDepartmentEmployeeActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_toolbar_container;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(getIntent().getStringExtra("name_argument"));
        deptId = getIntent().getStringExtra("id_argument");
        userInfoAdapter = new UserInfoAdapter(this);
        userInfoAdapter.setOnItemClickListener((data, position) -> UserInfoDetailActivity.startActivity(this, data.getUserId()));
        employeeFragment = new EmployeeFragment();
        // This is set before the commit so the fragment can reach refresh when the user pulls
        // down.
        employeeFragment.departmentEmployeeView = this;
        employeeFragment.setAdaper(userInfoAdapter);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, employeeFragment).commit();
    }

    @Override
    protected void onFirstResume() {
        refresh();
    }

    @Override
    void refresh() {
        presenter.getUserInfos(deptId);
    }

    @Override
    void onUserInfosResult(List<UserInfo> userInfos) {
        // The spinner is stopped first, so it ends even when the load failed and the presenter
        // passed null.
        employeeFragment.setRefresing(false);
        userInfoAdapter.setDatas(userInfos);
    }

    /**
     * 下拉刷新重新加载，人员一次全部返回
     */
    public static class EmployeeFragment extends SwipeRecyclerFragment {
        CompanyDepartmentEmployeeView departmentEmployeeView;

        @Override
        protected void onLoadMore() {
            // Nothing more is fetched here; this only stops the indicator.
            setRefresing(false);
        }

        @Override
        public void onRefresh() {
            departmentEmployeeView.refresh();
        }
    }

    /**
     * Reuses EmployeeViewHolder and item_employee, putting the role name in the position view and
     * the department in the company view.
     */
    static class UserInfoAdapter extends BaseAdapter<UserInfo, EmployeeViewHolder> {

        UserInfoAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(EmployeeViewHolder holder, UserInfo data, int position) {
            holder.nameView.setText(data.getName());
            holder.positionView.setText(data.getRoleName());
            holder.companyView.setText(data.getDeptName());
        }

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmployeeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_employee, parent, false));
        }
    }
}
