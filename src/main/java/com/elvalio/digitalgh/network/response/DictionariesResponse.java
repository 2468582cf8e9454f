package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Dictionary;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 数据字典
 */
public class DictionariesResponse extends ListBaseResponse<Dictionary> {
}
