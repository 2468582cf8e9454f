/*
 * Callbacks that ProductionOperationPresenter calls with the company list, and with the
 * production-and-operation rows, once each request succeeds.
 */
package com.elvalio.digitalgh.function.productionoperation;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.ProductionAndOperation;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

/**
 * 生产经营
 */

public abstract class ProductionOperationView extends AppBaseView<ProductionOperationPresenter> {

    abstract void onCompaniesResult(List<Company> response);

    abstract void onProductionAndOperation(List<ProductionAndOperation> productionAndOperations);

}
