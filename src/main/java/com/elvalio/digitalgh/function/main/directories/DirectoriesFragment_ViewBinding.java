/*
 * Finds the header title and the tree list in the fragment's root view and assigns them to the
 * fragment's fields; unbind nulls both fields again.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;

public class DirectoriesFragment_ViewBinding implements Unbinder {
  private DirectoriesFragment target;

  public DirectoriesFragment_ViewBinding(DirectoriesFragment target, View source) {
    this.target = target;

    target.headTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitleView'", TextView.class);
    // findRequiredViewAsType throws if the id is missing from the layout or the view found is not
    // a TreeRecyclerView.
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.directory_list, "field 'treeRecyclerView'", TreeRecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectoriesFragment target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleView = null;
    target.treeRecyclerView = null;
  }
}
