package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Property;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 产权树（根节点）
 */
public class PropertyResponse extends BaseResponse<Property> {
}
