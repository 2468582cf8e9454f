package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.News;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 新闻列表
 */
public class NewsResponse extends ListBaseResponse<News> {
}
