/*
 * View contract for the statistics screen: insight counts with an error text, and the downloaded
 * file path.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

import java.util.Map;

public abstract class DynamicFormStatisticsView extends AppBaseView<DynamicFormStatisticsPresenter> {
    abstract void onInsightData(Map<String,Integer> result,String desc);
    abstract void onExcelDownloaded(String file);
}
