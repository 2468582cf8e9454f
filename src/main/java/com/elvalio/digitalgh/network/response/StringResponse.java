package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * data为字符串
 */
public class StringResponse extends BaseResponse<String> {
}
