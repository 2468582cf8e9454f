/*
 * Declares the callback TalentDetailPresenter uses to hand a loaded Employee to the detail
 * activity.
 */
package com.elvalio.digitalgh.function.main.directories;

import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class TalentDetailView extends AppBaseView<TalentDetailPresenter> {

    abstract void onEmployeeDetailResult(Employee employee);
}
