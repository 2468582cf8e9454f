package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 项目列表（分页）
 */
public class ProjectPagerResponse extends BaseResponse<PagerInfo<Project>> {
}
