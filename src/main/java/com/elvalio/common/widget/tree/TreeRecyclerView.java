/*
 * A RecyclerView for tree lists that gives its item animator 200 ms for adds, removes, moves and
 * changes, so rows that open and close animate at one pace. Each constructor calls init after the
 * superclass is set up.
 */
package com.elvalio.common.widget.tree;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.common.widget.recyclerview.XRecyclerView;

public class TreeRecyclerView extends XRecyclerView {

    public TreeRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TreeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        RecyclerView.ItemAnimator animator = getItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        animator.setMoveDuration(200);
        animator.setChangeDuration(200);
        setItemAnimator(animator);
    }

    /**
     * Overload that accepts only a TreeAdapter and passes it on to the superclass.
     */
    public void setAdapter(TreeAdapter adapter) {
        super.setAdapter(adapter);
    }
}
