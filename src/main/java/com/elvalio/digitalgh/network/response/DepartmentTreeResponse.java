package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 部门树
 */
public class DepartmentTreeResponse extends ListBaseResponse<DepartmentOrganizaiton> {
}
