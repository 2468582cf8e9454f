/*
 * Callback contract that PartyMemberPresenter calls with the successful results of each statistics
 * request: the company list, then the age, gender, education and political breakdowns.
 */
package com.elvalio.digitalgh.function.partymember;

import com.elvalio.digitalgh.entities.AgeOfEmployee;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.EducationOfEmployee;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.entities.Political;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class PartyMemberView extends AppBaseView<PartyMemberPresenter> {
    abstract void onCompaniesResult(List<Company> data);
    abstract void onAgeResult(List<AgeOfEmployee> data);
    /**
     * info holds only the male, female and others totals, while data is the per-item count list
     * from the same response.
     */
    abstract void onGenderResult(List<GenderOfEmployee> data, GenderOfEmployee info);
    abstract void onEducationResult(List<EducationOfEmployee> data);
    abstract void onPoliticalResult(List<Political> data, int total);
}
