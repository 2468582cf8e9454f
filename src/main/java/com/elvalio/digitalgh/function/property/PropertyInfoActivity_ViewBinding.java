/*
 * Binds PropertyInfoActivity's tree list field to the property_list view and clears it again on
 * unbind. The one-argument constructor looks the view up in the activity's window decor view.
 * Unbind may run only once.
 */
package com.elvalio.digitalgh.function.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.digitalgh.R;

public class PropertyInfoActivity_ViewBinding implements Unbinder {
    private PropertyInfoActivity target;

    public PropertyInfoActivity_ViewBinding(PropertyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PropertyInfoActivity_ViewBinding(PropertyInfoActivity target, View source) {
        this.target = target;

        target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.property_list, "field 'treeRecyclerView'", TreeRecyclerView.class);
    }

    @Override
    public void unbind() {
        PropertyInfoActivity target = this.target;
        // A second unbind throws, because the target reference was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.treeRecyclerView = null;
    }
}
