package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.News;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 新闻详情
 */
public class NewsDetailResponse extends BaseResponse<News> {
}
