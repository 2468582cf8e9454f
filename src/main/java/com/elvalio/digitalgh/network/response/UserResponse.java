package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 登录结果
 */
public class UserResponse extends BaseResponse<User> {
}
