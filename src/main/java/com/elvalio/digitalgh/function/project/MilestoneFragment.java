/*
 * Lists a project's milestones as inflated rows inside contentLayout, each row showing an event,
 * its time and a summary. The list comes from the "obj_argument" argument. It is read on every
 * resume and on each setArguments call. initMilestone rebuilds the rows only when both the list
 * and the bound layout exist.
 */
package com.elvalio.digitalgh.function.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elvalio.common.base.BaseFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.ProjectMilestone;

import java.util.List;

public class MilestoneFragment extends BaseFragment {

    @BindView(R.id.content)
    LinearLayout contentLayout;

    private List<ProjectMilestone> milestoneList;

    /**
     * A public no-argument constructor lets the fragment manager recreate the fragment, so data
     * must come through arguments.
     */
    public MilestoneFragment() {
    }

    /**
     * Runs on every resume, not just the first, so the rows are rebuilt from the current arguments
     * each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            milestoneList = (List<ProjectMilestone>) bundle.getSerializable("obj_argument");
            initMilestone();
        }
    }

    /**
     * Fills the list immediately once contentLayout is bound; before that, onResume does.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        milestoneList = args == null ? null : (List<ProjectMilestone>) args.getSerializable("obj_argument");
        initMilestone();
    }

    private void initMilestone() {
        // Existing rows are cleared first so repeated calls do not duplicate entries; a null list
        // or unbound views leave the current rows.
        if (milestoneList != null && contentLayout != null) {
            contentLayout.removeAllViews();
        } else {
            return;
        }
        // An empty list clears the layout and adds no rows.
        for (ProjectMilestone milestone : milestoneList) {
            // Inflating against contentLayout with attachToRoot false gives the row the parent's
            // layout params, while addView attaches it exactly once.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_milestone, contentLayout, false);
            TextView name = itemView.findViewById(R.id.name);
            TextView time = itemView.findViewById(R.id.time);
            TextView summary = itemView.findViewById(R.id.summary);
            name.setText(milestone.getNodeEvent());
            time.setText(milestone.getNodeTime());
            summary.setText(milestone.getDetailedComtent());
            contentLayout.addView(itemView);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_milestone;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }
}
