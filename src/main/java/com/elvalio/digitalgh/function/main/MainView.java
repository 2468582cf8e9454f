/*
 * The base for MainActivity; its showPage lets fragments switch the visible tab by index.
 */
package com.elvalio.digitalgh.function.main;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class MainView extends AppBaseView<MainPresenter> {


    public abstract void showPage(int index);

}
