/*
 * Binds each Project to a list row: the summary and name go into the text views, and the industry
 * picks an image from Constants.INDUSTRY_DRAWABLE. onCreateViewHolder inflates item_project_list
 * into a ProjectViewHolder for each new row, and onBindView then fills that holder's views.
 */
package com.elvalio.digitalgh.function.main.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;

public class ProjectAdapter extends BaseAdapter<Project, ProjectViewHolder> {

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(ProjectViewHolder holder, Project entry, int position) {
        holder.summaryView.setText(entry.getProfile());
        holder.nameView.setText(entry.getProjectName());
        // The lookup gives null for an industry with no entry in INDUSTRY_DRAWABLE; that row shows
        // no picture.
        Integer drawable = Constants.INDUSTRY_DRAWABLE.get(entry.getIndustry());
        LogUtils.d("ProjectAdapter", "inductry:"+entry.getIndustry()+", "+drawable);
        holder.projectImg.setImageResource(drawable == null ? 0 : drawable);
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params resolve against it.
        return new ProjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project_list, parent, false));
    }
}
