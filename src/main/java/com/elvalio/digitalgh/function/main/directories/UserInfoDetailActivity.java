/*
 * Shows a user's name, phone, department and role in the same layout as the employee detail
 * screen, with the company row hidden. startActivity packs an id into the extras, init reads it
 * back and asks UserInfoDetailPresenter for the user, and onEmployeeDetailResult fills the views
 * and keeps the user for the call button.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class UserInfoDetailActivity extends UserInfoDetailView {
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.company)
    TextView companyView;
    @BindView(R.id.tel)
    TextView telView;
    @BindView(R.id.department)
    TextView departmentView;
    @BindView(R.id.position)
    TextView positionView;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    /**
     * Null until the request answers; onClick places no call before then or when the mobile number
     * is empty.
     */
    private UserInfo userInfo;

    public static void startActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id_argument", id);
        ActivityUtils.startActivity(context, UserInfoDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_talent_detail;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // An absent extra yields -1, which is still requested.
        int id = getIntent().getIntExtra("id_argument", -1);
        presenter.getTalentDetailInfo(id);
        // The shared layout has a company row that this screen leaves out.
        companyLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.take_telephone})
    public void onClick(View view) {
        if (R.id.take_telephone == view.getId()) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
                ActivityUtils.startCall(this, userInfo.getMobile());
            }
        }
    }

    @Override
    void onEmployeeDetailResult(UserInfo employee) {
        this.userInfo = employee;
        nameView.setText(employee.getName());
        telView.setText(employee.getMobile());
        departmentView.setText(employee.getDeptName());
        positionView.setText(employee.getRoleName());
    }
}
