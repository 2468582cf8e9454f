package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.ProjectMilestone;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 项目里程碑
 */
public class ProjectMilestonesResponse extends ListBaseResponse<ProjectMilestone> {
}
