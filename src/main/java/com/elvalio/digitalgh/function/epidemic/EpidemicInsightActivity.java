/*
 * Shows today's health check-in counts, hosts two pager tabs (a chart fragment and a details
 * fragment) and runs an Excel export behind a progress dialog. init builds the pager and asks the
 * presenter for the morning counts, and in the afternoon for the afternoon counts too. Each answer
 * arrives in onDailyHealtyNumResult with its type: 0 fills the morning row, and 1 shows and fills
 * the afternoon row. startExportData opens the dialog and starts the export, and onExcelExpoted
 * later turns that same dialog into a done or failed message; exportDataCanceled, pendingExports
 * and alertDialog are the state the two share.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 疫情统计
 */
public class EpidemicInsightActivity extends EpidemicInsightView {

    private EpidemicChartFragment epidemicChartFragment;
    private EpidemicDatasFragment epidemicDatasFragment;
    private List<Fragment> pagerFragments = new ArrayList<>();
    private DataFragmentAdapter dataFragmentAdapter;
    private Dialog noPermissionDialog;
    /**
     * Starts true, so a result that arrives before any export was started is dropped.
     * startExportData sets it to false, and the dialog's cancel button sets it back to true.
     */
    private boolean exportDataCanceled = true;
    /** Exports started whose result has not come yet; only the last one's result is shown. */
    private int pendingExports;
    /**
     * The export progress dialog. startExportData creates it, onExcelExpoted reuses it to show the
     * outcome, and it is set to null once the user confirms that outcome.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.page_content) ViewPager viewPager;
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.all_num_participants) TextView allNumPaticipantsView;
    @BindView(R.id.num_participants) TextView numParticipantsView;
    @BindView(R.id.no_num_participants) TextView noNumParticipantsView;
    @BindView(R.id.pm_num_layout) LinearLayout pmNumLayout;
    @BindView(R.id.all_num_participants_pm) TextView pmAllNumParticipantsView;
    @BindView(R.id.num_participants_pm) TextView pmNumParticipantsView;
    @BindView(R.id.no_num_participants_pm) TextView pmNoNumParticipantsView;
    private String title;

    @Override
    protected int getContentView() {
        return R.layout.activity_epidemic_insight;
    }

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, EpidemicInsightActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.epidemic_report);
        epidemicChartFragment = new EpidemicChartFragment();
        epidemicDatasFragment = new EpidemicDatasFragment();
        pagerFragments.add(epidemicChartFragment);
        pagerFragments.add(epidemicDatasFragment);

        epidemicChartFragment.setInsightView(this);

        dataFragmentAdapter = new DataFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(dataFragmentAdapter);
        // A limit equal to the page count, 2 here, keeps both fragments alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(pagerFragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Calendar.MONTH is zero-based, so one is added: March reads 2 and is shown as 3月.
        title = String.format(Locale.CHINA, "每日健康打卡(%d月%d日)",
                (Calendar.getInstance().get(Calendar.MONTH) + 1), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        titleView.setText(title);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // 上午只查上午的填报人数，下午同时查上午和下午的
        if (cal.get(Calendar.AM_PM) == Calendar.AM){
            // Type 0 asks for the morning figures and type 1 for the afternoon; both requests use
            // the same yyyy-MM-dd day string.
            presenter.getDailyHealthNum(sdf.format(cal.getTime()), 0);
        }else if (cal.get(Calendar.AM_PM) == Calendar.PM){
            presenter.getDailyHealthNum(sdf.format(cal.getTime()), 0);
            presenter.getDailyHealthNum(sdf.format(cal.getTime()), 1);
        }
    }

    @Override
    public void onRolesResult(List<Role> roles) {
        for (Role role : roles) {
            if (86 == role.getRoleId() || 87 == role.getRoleId()) {
                break;
            }
        }
    }

    @Override
    public void onDailyHealtyNumResult(Map result, int type) {
        // The type handed back is the one the request was made with, so the two answers can arrive
        // in either order without mixing rows. A key missing from the map shows as the text null,
        // because String.valueOf is used.
        if (type == 0){
            allNumPaticipantsView.setText(String.valueOf(result.get("reportedNum")));
            numParticipantsView.setText(String.valueOf(result.get("realReportedNum")));
            noNumParticipantsView.setText(String.valueOf(result.get("unreportedNum")));
        } else if (1 == type){
            pmNumLayout.setVisibility(View.VISIBLE);
            pmAllNumParticipantsView.setText(String.valueOf(result.get("reportedNum")));
            pmNumParticipantsView.setText(String.valueOf(result.get("realReportedNum")));
            pmNoNumParticipantsView.setText(String.valueOf(result.get("unreportedNum")));
        }
    }

    class DataFragmentAdapter extends FragmentPagerAdapter {

        public DataFragmentAdapter(FragmentManager fm) {
            // Only the fragment on screen is moved to the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "数据统计";
            } else if (position == 1){
                return "详细数据";
            }
            // Any position past 1 falls back to the default title.
            return super.getPageTitle(position);
        }
    }

    @Override
    public void showNoPermissionDialog() {
        // In the afternoon two count requests run, and each can answer 403; this check stops the
        // second answer from stacking another dialog on the first.
        if (noPermissionDialog != null && noPermissionDialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您无权限，无法查看数据");
        builder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
            // Confirming also finishes the activity, so the user cannot stay on the screen without
            // permission.
            finish();
        });
        noPermissionDialog = builder.create();
        noPermissionDialog.show();
    }

    @Override
    void onExcelExpoted(String path) {
        d("onExcelExpoted  " + path);
        // A result that comes after the user pressed cancel, or with no export started, or for an
        // export that a later one replaced, is dropped without touching the dialog.
        if(--pendingExports > 0 || exportDataCanceled) return;
        // The outcome is shown 2000 ms later, and only if the progress dialog is still open at
        // that point.
        tabLayout.postDelayed(() -> {
            if (TextUtils.isEmpty(path)) {
                if (alertDialog.isShowing()) {
                    alertDialog.setMessage("数据导出失败");
                    // A listener set directly on the button replaces the dialog's own click
                    // handling, so the cancel action no longer runs. The button now only dismisses
                    // the dialog and clears alertDialog.
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setText("确定");
                    positiveButton.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        alertDialog = null;
                    });
                }
            } else {
                if (alertDialog.isShowing()) {
                    alertDialog.setMessage("数据导出完成");
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setText("确定");
                    positiveButton.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        alertDialog = null;
                        // On success, the exported file is shared after the dialog closes.
                        FileUtils.shareFile(path, this);
                    });
                }
            }
        }, 2000);
    }

    @Override
    void startExportData() {
        // Example: two exports started back to back raise pendingExports to 2. The first result
        // lowers it to 1 and is dropped; the second lowers it to 0 and is shown in the dialog
        // created by the second call. The decrement comes before the cancel check, so canceled
        // results are still counted.
        exportDataCanceled = false;
        pendingExports++;
        presenter.exportData();
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("正在导出数据中")
                .setPositiveButton("取消", (dialog, which) -> {
                    exportDataCanceled = true;
                    dialog.dismiss();
                })
                .create();
        // Touches outside the dialog cannot close it, so closing it that way cannot skip the
        // cancel button that sets exportDataCanceled.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
