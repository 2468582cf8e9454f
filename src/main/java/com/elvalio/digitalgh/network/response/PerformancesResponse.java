package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Performance;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 绩效
 */
public class PerformancesResponse extends ListBaseResponse<Performance> {
}
