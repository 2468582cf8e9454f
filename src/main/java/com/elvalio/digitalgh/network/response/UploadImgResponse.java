package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.UploadImg;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 上传图片结果
 */
public class UploadImgResponse extends BaseResponse<UploadImg> {
}
