package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 用户详情
 */
public class UserInfoResponse extends BaseResponse<UserInfo> {
}
