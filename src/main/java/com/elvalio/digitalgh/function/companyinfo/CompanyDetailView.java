/*
 * Screen contract whose onCompanyDetail receives the Company that CompanyDetailPresenter fetched
 * on a successful reply.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class CompanyDetailView extends AppBaseView<CompanyDetailPresenter> {
    abstract void onCompanyDetail(Company result);
}
