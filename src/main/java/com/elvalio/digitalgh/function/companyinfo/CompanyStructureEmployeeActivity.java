/*
 * Shows the logged-in user's company as a tree: the company name in a header and its departments
 * in a tree list. Clicking a list item opens CompanyDepartmentEmployeeActivity for that node. init
 * sets up the list and requests the tree; onDepartmentTreeResult fills it.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DepartmentOrganizaiton;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class CompanyStructureEmployeeActivity extends CompanyStructureEmployeeView {

  @BindView(R.id.structure_list)
  TreeRecyclerView structureListView;
  @BindView(R.id.company_name)
  TextView companyNameView;

  
  public static void startActivity(Context context) {
    ActivityUtils.startActivity(context, CompanyStructureEmployeeActivity.class);
  }
  
  private StructureAdapter directoryAdapter;

  @Override
  protected void init() {
    initClosableToolbar();
    initToolbarTitle("组织架构");

    // The tree is fetched for the logged-in user's company, not for one passed to this screen.
    presenter.getDepartmentTree(App.getAppContext().getLoginedUser().getCompanyId());
    structureListView.setLayoutManager(
      new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    );
    structureListView.setAdapter(directoryAdapter = new StructureAdapter(this));
    // Expanding is turned off here; tree item clicks are handled by the listener set below.
    directoryAdapter.disableExpandable();
    directoryAdapter.enableShowPreImg();
    directoryAdapter.setShowMoreImgWithoutChild(false);
    directoryAdapter.setOnTreeItemClick((data, position, holder) -> {
      CompanyDepartmentEmployeeActivity.startActivity(CompanyStructureEmployeeActivity.this,
        data.getData());
    });
  }

  @Override
  void onDepartmentTreeResult(List<DepartmentOrganizationTree> result) {
    DepartmentOrganizaiton organizaiton = (DepartmentOrganizaiton) result.get(0).getData();
    companyNameView.setText(organizaiton.getName());
    directoryAdapter.setDatas(result.get(0).getTreeChildren());
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_company_structure_employee;
  }
}
