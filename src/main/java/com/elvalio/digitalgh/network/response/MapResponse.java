package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.network.response.base.BaseResponse;

import java.util.Map;

/**
 * data为统计数字的键值对
 */
public class MapResponse extends BaseResponse<Map<String, Integer>> {
}
