/*
 * Callbacks the performance presenter uses: years fill the year picker, companies fill the company
 * picker, and per-company performance rows feed the table and the chart; each is called only after
 * a successful response.
 */
package com.elvalio.digitalgh.function.performance;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Performance;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

/**
 * 绩效考核
 */
public abstract class PerformanceAssessmentView extends AppBaseView<PerformanceAssessmentPresenter> {

    abstract void onYearsResult(List<String> years);

    abstract void onCompaniesResult(List<Company> companies);

    abstract void onPerformancesResult(List<Performance> performances);
}
