/*
 * Looks up the two table panels and the two no-data views of an EpidemicDatasFragment in its root
 * view, and writes them into the fragment's fields. It attaches no click listeners. unbind nulls
 * the four fields and throws if the bindings were already cleared.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.digitalgh.R;

public class EpidemicDatasFragment_ViewBinding implements Unbinder {
  private EpidemicDatasFragment target;

  public EpidemicDatasFragment_ViewBinding(EpidemicDatasFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or the view has the wrong type. The
    // no-data views are taken as plain View, so any view type works there.
    target.pmScrollablePanel = Utils.findRequiredViewAsType(source, R.id.pm_datas, "field 'pmScrollablePanel'", ScrollablePanel.class);
    target.amScrollablePanel = Utils.findRequiredViewAsType(source, R.id.am_datas, "field 'amScrollablePanel'", ScrollablePanel.class);
    target.amNoDataView = Utils.findRequiredView(source, R.id.am_no_data, "field 'amNoDataView'");
    target.pmNoDataView = Utils.findRequiredView(source, R.id.pm_no_data, "field 'pmNoDataView'");
  }

  @Override
  public void unbind() {
    EpidemicDatasFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmScrollablePanel = null;
    target.amScrollablePanel = null;
    target.amNoDataView = null;
    target.pmNoDataView = null;
  }
}
