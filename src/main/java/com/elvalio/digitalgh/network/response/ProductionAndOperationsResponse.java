package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.ProductionAndOperation;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 生产经营数据
 */
public class ProductionAndOperationsResponse extends ListBaseResponse<ProductionAndOperation> {
}
