package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DailyHealthInfo;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 每日健康上报列表
 */
public class DailyHealthListResponse extends ListBaseResponse<DailyHealthInfo> {
}
