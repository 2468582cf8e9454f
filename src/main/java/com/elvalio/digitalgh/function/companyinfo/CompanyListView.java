/*
 * Screen contract: the presenter delivers a page of rows with its page number, and the refresh
 * fragment requests loads through loadCompanyList.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class CompanyListView extends AppBaseView<CompanyListPresenter> {
    abstract void onCompanyListResult(List<Company> rows, int pageNo);

    abstract void loadCompanyList(boolean reset);
}
