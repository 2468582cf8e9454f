/*
 * Binds CompanyStructureEmployeeActivity's tree list and company-name TextView, found by id under
 * the window's decor view or a given root and checked for type. A missing id or wrong type throws
 * an exception naming the field.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;

public class CompanyStructureEmployeeActivity_ViewBinding implements Unbinder {
  private CompanyStructureEmployeeActivity target;

  public CompanyStructureEmployeeActivity_ViewBinding(CompanyStructureEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyStructureEmployeeActivity_ViewBinding(CompanyStructureEmployeeActivity target,
      View source) {
    this.target = target;

    target.structureListView = Utils.findRequiredViewAsType(source, R.id.structure_list, "field 'structureListView'", TreeRecyclerView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyStructureEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.structureListView = null;
    target.companyNameView = null;
  }
}
