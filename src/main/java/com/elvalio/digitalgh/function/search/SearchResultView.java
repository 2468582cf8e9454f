/*
 * Screen contract for search: load a first or next page, and receive each page's rows.
 */
package com.elvalio.digitalgh.function.search;

import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class SearchResultView extends AppBaseView<SearchResultPresenter>{

    abstract void searchData(boolean refresh);

    abstract void onResult(List datas, int pageNo);
}
