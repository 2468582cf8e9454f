package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 字符串列表
 */
public class StringsResponse extends ListBaseResponse<String> {
}
