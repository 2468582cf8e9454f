/*
 * Holds the image, name and summary views of one project row, found by id once when the holder is
 * built, so that ProjectAdapter.onBindView can fill them directly.
 */
package com.elvalio.digitalgh.function.main.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;

public class ProjectViewHolder extends BaseViewHolder<Project> {

    ImageView projectImg;
    TextView nameView;
    TextView summaryView;

    public ProjectViewHolder(View itemView) {
        super(itemView);

        projectImg = itemView.findViewById(R.id.img_view);
        nameView = itemView.findViewById(R.id.name_view);
        summaryView = itemView.findViewById(R.id.summary_view);
    }
}
