/*
 * Presenter for the statistics list screen; it adds no requests of its own.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class DynamicFormStatisticsListPresenter extends BasePresenter<DynamicFormStatisticsListView> {
}
