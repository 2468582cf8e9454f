/*
 * Shows one employee's name, company, phone, department and position and offers a call button. A
 * caller launches it through startActivity with an employee id, init reads that id back and asks
 * TalentDetailPresenter for the details, and onEmployeeDetailResult fills the views and keeps the
 * employee for the call button.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class TalentDetailActivity extends TalentDetailView {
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
    /**
     * Stays null until the detail request answers, so the call button does nothing before then.
     */
    private Employee employee;

    public static void startActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id_argument", id);
        ActivityUtils.startActivity(context, TalentDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_talent_detail;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // -1 is used when the extra is absent and is still sent to the presenter.
        int id = getIntent().getIntExtra("id_argument", -1);
        presenter.getTalentDetailInfo(id);
    }

    @OnClick({R.id.take_telephone})
    public void onClick(View view) {
        if (R.id.take_telephone == view.getId()) {
            // No call is placed when the phone is null or empty.
            if (employee != null && !TextUtils.isEmpty(employee.getPhone())) {
                ActivityUtils.startCall(this, employee.getPhone());
            }
        }
    }

    @Override
    void onEmployeeDetailResult(Employee employee) {
        this.employee = employee;
        nameView.setText(employee.getName());
        companyView.setText(employee.getCompanyName());
        telView.setText(employee.getPhone());
        departmentView.setText(employee.getCompanyDepart());
        positionView.setText(employee.getPosition());
    }
}
