/*
 * Binds the activity's FrameLayout and SearchEditView fields to the views search_result and
 * search_view, which are looked up under the window's decor view by default.
 * findRequiredViewAsType fails if either view is missing or has another type. unbind nulls both
 * fields and throws if it is called twice.
 */
package com.elvalio.digitalgh.function.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.SearchEditView;
import com.elvalio.digitalgh.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'content'", FrameLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditView'", SearchEditView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.searchEditView = null;
  }
}
