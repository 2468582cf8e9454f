/*
 * Callbacks the presenter makes into the screen: role and count results, the no-permission dialog,
 * and starting an export and receiving its result.
 */
package com.elvalio.digitalgh.function.epidemic;

import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;
import java.util.Map;

public abstract class EpidemicInsightView extends AppBaseView<EpidemicInsightPresenter> {
    public abstract void onRolesResult(List<Role> roles);
    public abstract void onDailyHealtyNumResult(Map result, int type);
    public abstract void showNoPermissionDialog();
    abstract void onExcelExpoted(String path);
    abstract void startExportData();
}
