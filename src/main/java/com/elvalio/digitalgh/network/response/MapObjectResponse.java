package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.network.response.base.BaseResponse;

import java.util.Map;

/**
 * data为键值对
 */
public class MapObjectResponse extends BaseResponse<Map<String, Object>> {
}
