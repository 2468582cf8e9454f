/*
 * Callbacks the employee search presenter drives: a page of employees with its page number, and
 * the company list. It also declares a search trigger that takes a refresh flag.
 */
package com.elvalio.digitalgh.function.employee;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class EmployeeSearchView extends AppBaseView<EmployeeSearchPresenter> {

  abstract void onResult(List<Employee> employees, int pageNo);

  abstract void searchEmployees(boolean isRefresh);

  abstract void onCompaniesResult(List<Company> companies);
}
