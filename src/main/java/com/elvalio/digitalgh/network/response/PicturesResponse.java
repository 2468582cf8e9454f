package com.elvalio.digitalgh.network.response;

import com.elvalio.common.entities.Picture;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 图片列表
 */
public class PicturesResponse extends ListBaseResponse<Picture> {
}
