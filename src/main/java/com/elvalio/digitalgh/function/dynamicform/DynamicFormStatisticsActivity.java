/*
 * Shows a dynamic form's statistics screen. The form arrives in the launch bundle and names the
 * toolbar, and its id drives a statistics request on startup. The presenter's callbacks then
 * either fill a list of "key：value" rows or share an exported Excel file. The two buttons open the
 * per-user detail screen or ask for the export.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.FileUtils;

import java.util.Map;

/**
 * 表单统计：今日填报人数，查看明细与导出Excel
 */
public class DynamicFormStatisticsActivity extends DynamicFormStatisticsView {
    private DynamicForm dynamicForm;

    public static void startActivity(Context context, DynamicForm dynamicForm) {
        Bundle bundle = new Bundle();
        // The "obj_argument" key must match the one read back in init; the form travels as a
        // Serializable extra.
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormStatisticsActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_statistics;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // Relies on the activity being launched through startActivity, which puts the form under
        // this key; the name and id read below come from it.
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        initToolbarTitle(dynamicForm.getName());
        findViewById(R.id.statistics_detail).setOnClickListener(v -> DynamicFormStatisticsDetailActivity.startActivity(this, dynamicForm));
        findViewById(R.id.export_excel).setOnClickListener(v -> presenter.downloadInsightExcel(dynamicForm.getId()));
        presenter.getInsightData(dynamicForm.getId());
    }

    @Override
    void onInsightData(Map<String, Integer> result, String desc) {
        // A null map marks a failed request: the server's desc is shown when present, otherwise a
        // fixed failure message.
        if (result == null) {
            showToast(TextUtils.isEmpty(desc) ? "获取统计数据失败" : desc);
            return;
        }
        LinearLayout statisticsLayout = findViewById(R.id.statistics_layout);
        // Clearing first makes a repeated result replace the rows instead of adding to them; rows
        // follow the map's iteration order, e.g. an entry "今日填报"→3 becomes the text "今日填报：3".
        statisticsLayout.removeAllViews();
        for (Map.Entry<String, Integer> entry : result.entrySet()) {
            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setPadding(0, 12, 0, 12);
            textView.setText(entry.getKey() + "：" + entry.getValue());
            statisticsLayout.addView(textView);
        }
    }

    @Override
    void onExcelDownloaded(String file) {
        // An empty path means the export failed; otherwise the downloaded file is handed to the
        // system share flow.
        if (TextUtils.isEmpty(file)) {
            showToast("导出失败");
        } else {
            FileUtils.shareFile(file, this);
        }
    }
}
