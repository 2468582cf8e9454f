/*
 * Looks up the fragment's tree list and empty view by id in the inflated layout and assigns them
 * to its fields, failing if either is missing.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;

public class CompanyStructureFragment_ViewBinding implements Unbinder {
  private CompanyStructureFragment target;

  public CompanyStructureFragment_ViewBinding(CompanyStructureFragment target, View source) {
    this.target = target;

    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.structure_list, "field 'treeRecyclerView'", TreeRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CompanyStructureFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treeRecyclerView = null;
    target.emptyView = null;
  }
}
