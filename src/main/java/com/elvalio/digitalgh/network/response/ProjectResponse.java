package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 项目详情
 */
public class ProjectResponse extends BaseResponse<Project> {
}
