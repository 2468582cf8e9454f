/*
 * Declares the four callbacks through which EmployeeInfoPresenter hands company, age, gender and
 * education results to the screen; the presenter calls each one only after a successful response.
 */
package com.elvalio.digitalgh.function.employee;

import com.elvalio.digitalgh.entities.AgeOfEmployee;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.EducationOfEmployee;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class EmployeeInfoView extends AppBaseView<EmployeeInfoPresenter> {
  abstract void onAgeResult(List<AgeOfEmployee> ageOfEmployeeList);
  /**
   * The list carries per-group counts, while the second argument carries the overall male, female
   * and other totals.
   */
  abstract void onGenderResult(List<GenderOfEmployee> genderInfoList,GenderOfEmployee genderOfEmployee);
  abstract void onEducationResult(List<EducationOfEmployee> educationInfoList);
  abstract void onCompaniesResult(List<Company> companyList);

}
