/*
 * Looks up the four text views for phone, email, address and introduction by id in the inflated
 * layout and assigns them to the fragment's fields, failing if any is missing. unbind clears those
 * fields again.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * The target is kept so that unbind can null its fields.
   */
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    target.companyTelView = Utils.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTelView'", TextView.class);
    target.companyEmailView = Utils.findRequiredViewAsType(source, R.id.company_email, "field 'companyEmailView'", TextView.class);
    target.companyAddressView = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddressView'", TextView.class);
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introductionView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTelView = null;
    target.companyEmailView = null;
    target.companyAddressView = null;
    target.introductionView = null;
  }
}
