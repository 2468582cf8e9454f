/*
 * RecyclerView adapter listing DynamicForm entries. Each row shows the name, creator, status text
 * and a time. The holder looks up its four TextViews once when it is created, and onBindView fills
 * them for each position.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;

public class DynamicFormAdapter extends BaseAdapter<DynamicForm, DynamicFormAdapter.DynamicFormViewHolder> {

    public DynamicFormAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(DynamicFormViewHolder holder, DynamicForm item, int position) {
        DynamicForm dynamicForm = getItem(position);
        holder.nameView.setText(dynamicForm.getName());
        holder.userView.setText(dynamicForm.getCreateUser());
        holder.statusView.setText(dynamicForm.getStatusValue());
        // updateTime is preferred, and createTime is shown when it is null or empty. For example,
        // an updateTime of "" displays createTime.
        holder.timeView.setText(
                TextUtils.isEmpty(dynamicForm.getUpdateTime()) ? dynamicForm.getCreateTime() : dynamicForm.getUpdateTime()
        );
    }

    @Override
    public DynamicFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent still
        // supplies the layout params for inflation.
        return new DynamicFormViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_form_list, parent, false));
    }

    public static class DynamicFormViewHolder extends BaseViewHolder<DynamicForm> {

        private TextView nameView;
        private TextView userView;
        private TextView timeView;
        private TextView statusView;

        /**
         * The views are found once per holder, so rebinding a recycled row needs no further
         * lookups.
         */
        public DynamicFormViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.status);
            userView = itemView.findViewById(R.id.create_user);
        }
    }
}
