package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 人才详情
 */
public class EmployeeResponse extends BaseResponse<Employee> {
}
