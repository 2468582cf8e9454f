package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 人才列表
 */
public class EmployeesResponse extends ListBaseResponse<Employee> {
}
