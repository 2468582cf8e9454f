package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.EducationOfEmployee;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 人员学历统计
 */
public class EducationOfEmployeeResponse extends ListBaseResponse<EducationOfEmployee> {
}
