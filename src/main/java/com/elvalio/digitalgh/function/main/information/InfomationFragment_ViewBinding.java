/*
 * Butter Knife binding for InfomationFragment. The constructor finds the header title, tab layout
 * and pager by id in the inflated view and stores them in the fragment's fields, failing at once
 * if an id is missing or has the wrong type. unbind nulls those fields again.
 */
package com.elvalio.digitalgh.function.main.information;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;

public class InfomationFragment_ViewBinding implements Unbinder {

	private InfomationFragment target;

	@UiThread
	public InfomationFragment_ViewBinding(InfomationFragment target, View source) {
		this.target = target;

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
		InfomationFragment target = this.target;
		// A second unbind finds the target already cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headTitleView = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
