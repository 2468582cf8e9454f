/*
 * Base for the chart screen, declaring the one callback that receives the health-status map from
 * EpidemicChartPresenter.
 */
package com.elvalio.digitalgh.function.epidemic;

import com.elvalio.common.base.BaseFragmentView;

import java.util.Map;

public abstract class EpidemicChartView extends BaseFragmentView<EpidemicChartPresenter> {

  abstract void onHealthStatusResuolt(Map healthStatusInfoMap);


}
