package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 上传的报告文件列表
 */
public class UploadFilesResponse extends ListBaseResponse<UploadFile> {
}
