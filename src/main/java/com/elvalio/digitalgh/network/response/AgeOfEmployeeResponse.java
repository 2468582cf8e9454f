package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.AgeOfEmployee;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 人员年龄统计
 */
public class AgeOfEmployeeResponse extends ListBaseResponse<AgeOfEmployee> {
}
