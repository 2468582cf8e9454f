/*
 * Butter Knife binding for InformationFragment. The constructor finds the header group, header
 * title, tab layout and pager by id in the inflated view and assigns them to the fragment's
 * fields. It fails at once if one of them is missing or has the wrong type.
 */
package com.elvalio.digitalgh.function.main.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;

public class InformationFragment_ViewBinding implements Unbinder {

	private InformationFragment target;

	@UiThread
	public InformationFragment_ViewBinding(InformationFragment target, View source) {
		this.target = target;

		target.headLayout = Utils.findRequiredViewAsType(source,
														R.id.head_layout, "field 'headLayout'", ViewGroup.class);
		target.headTitleView = Utils.findRequiredViewAsType(source,
														R.id.header_title, "field 'headTitleView'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source,
														R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source,
														R.id.page_content, "field 'viewPager'", ViewPager.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		InformationFragment target = this.target;
		// Unbinding twice throws, because the first call already dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field means the fragment holds none of its views once unbound.
		target.headLayout = null;
		target.headTitleView = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
