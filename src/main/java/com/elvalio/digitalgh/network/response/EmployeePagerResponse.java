package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 人才列表（分页）
 */
public class EmployeePagerResponse extends BaseResponse<PagerInfo<Employee>> {
}
