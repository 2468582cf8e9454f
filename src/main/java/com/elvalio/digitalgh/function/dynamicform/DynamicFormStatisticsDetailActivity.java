/*
 * Shows who has and has not filled a dynamic form, in two tabbed pages backed by the same fragment
 * class. init builds both fragments, gives each the form, flags the first as the filled list and
 * binds them to a ViewPager and TabLayout. onFirstResume asks the presenter for the report lists,
 * and onReportDataResult hands the reported and unreported lists to the two fragments. The two
 * buttons send a push reminder through the message API or open the SMS reminder screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.ReportUserResponse;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 填报明细：已填报、未填报两个列表，可通知或短信催填
 */
public class DynamicFormStatisticsDetailActivity extends DynamicFormStatisticsDetailView {
    /**
     * Tab titles, indexed like fragments: 0 is the filled list, 1 the unfilled list.
     */
    private static final String[] TITLES = {"已填报", "未填报"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.content)
    ViewPager contentView;

    private DynamicForm dynamicForm;
    /**
     * The index order is fixed: slot 0 always receives the reported list and slot 1 the unreported
     * list.
     */
    private DynamicFormStatisticsDetailFragment[] fragments = new DynamicFormStatisticsDetailFragment[2];

    public static void startActivity(Context context, DynamicForm dynamicForm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormStatisticsDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_statistics_detail;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("填报明细");
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = new DynamicFormStatisticsDetailFragment();
            // Fields are assigned on the new instances before the adapter is set, so each fragment
            // has the form by the time the pager adds it.
            fragments[i].dynamicForm = dynamicForm;
        }
        // Only the first page is flagged as the filled list; the second keeps the field's default
        // value.
        fragments[0].filledDatas = true;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other is held at started.
        contentView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so the array entries are the same fragments the
                // pager shows, which lets onReportDataResult call setData on them directly.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(contentView);
    }

    @Override
    protected void onFirstResume() {
        // Loaded once on first resume, after init has read dynamicForm from the intent.
        presenter.getReportedNum(dynamicForm.getId());
    }

    @Override
    void onReportDataResult(ReportUserResponse.ReportUserData reportUsers) {
        // A null result means the request failed; both pages keep whatever data they already had.
        if (reportUsers == null) {
            showToast("获取填报数据失败");
            return;
        }
        fragments[0].setData(reportUsers.getReportedList());
        fragments[1].setData(reportUsers.getUnreportedList());
    }

    @OnClick({R.id.notification_fill, R.id.short_message_fill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notification_fill:
                notifyFill();
                break;
            case R.id.short_message_fill:
                DynamicFormFillShortMessageActivity.startActivity(this, dynamicForm);
                break;
        }
    }

    /**
     * 通知催填，与表单设置中的催填相同
     */
    private void notifyFill() {
        // The request carries only the form id, converted to a string.
        Map<String, String> params = new HashMap<>();
        params.put("formId", String.valueOf(dynamicForm.getId()));
        addDisposable(RequestFactory.getMessageApi().pushMessageFill(params)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> showToast(result.isSuccess() ? "催填成功" : "催填失败"), e -> {
                    e(e);
                    showToast("催填失败");
                }));
    }
}
