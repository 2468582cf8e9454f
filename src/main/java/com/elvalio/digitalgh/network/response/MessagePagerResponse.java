package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Message;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 消息列表（分页）
 */
public class MessagePagerResponse extends BaseResponse<PagerInfo<Message>> {
}
