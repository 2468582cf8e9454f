/*
 * View contract for the statistics list screen, with no callbacks beyond the base.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicFormStatisticsListView extends AppBaseView<DynamicFormStatisticsListPresenter> {

}
