/*
 * Butter Knife binder that looks up each annotated view of EpidemicInsightActivity by its id and
 * stores it in the matching field, then clears those fields again on unbind.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;

public class EpidemicInsightActivity_ViewBinding implements Unbinder {
  private EpidemicInsightActivity target;

  public EpidemicInsightActivity_ViewBinding(EpidemicInsightActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public EpidemicInsightActivity_ViewBinding(EpidemicInsightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'viewPager'", ViewPager.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.allNumPaticipantsView = Utils.findRequiredViewAsType(source, R.id.all_num_participants, "field 'allNumPaticipantsView'", TextView.class);
    target.numParticipantsView = Utils.findRequiredViewAsType(source, R.id.num_participants, "field 'numParticipantsView'", TextView.class);
    target.noNumParticipantsView = Utils.findRequiredViewAsType(source, R.id.no_num_participants, "field 'noNumParticipantsView'", TextView.class);
    target.pmNumLayout = Utils.findRequiredViewAsType(source, R.id.pm_num_layout, "field 'pmNumLayout'", LinearLayout.class);
    target.pmAllNumParticipantsView = Utils.findRequiredViewAsType(source, R.id.all_num_participants_pm, "field 'pmAllNumParticipantsView'", TextView.class);
    target.pmNumParticipantsView = Utils.findRequiredViewAsType(source, R.id.num_participants_pm, "field 'pmNumParticipantsView'", TextView.class);
    target.pmNoNumParticipantsView = Utils.findRequiredViewAsType(source, R.id.no_num_participants_pm, "field 'pmNoNumParticipantsView'", TextView.class);
  }

  @Override
  public void unbind() {
    EpidemicInsightActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity must not touch these views again.
    target.tabLayout = null;
    target.viewPager = null;
    target.titleView = null;
    target.allNumPaticipantsView = null;
    target.numParticipantsView = null;
    target.noNumParticipantsView = null;
    target.pmNumLayout = null;
    target.pmAllNumParticipantsView = null;
    target.pmNumParticipantsView = null;
    target.pmNoNumParticipantsView = null;
  }
}
