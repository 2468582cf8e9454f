package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 用户列表
 */
public class UserInfosResponse extends ListBaseResponse<UserInfo> {
}
