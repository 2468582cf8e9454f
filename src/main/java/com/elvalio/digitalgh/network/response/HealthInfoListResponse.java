package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.FirstHealthInfo;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 个人健康信息列表
 */
public class HealthInfoListResponse extends ListBaseResponse<FirstHealthInfo> {
}
