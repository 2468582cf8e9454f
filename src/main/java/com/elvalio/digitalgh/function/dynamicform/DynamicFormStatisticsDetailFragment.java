/*
 * Shows a list of people who reported a form, each with name, department and a status icon. The
 * caller pushes rows in through setData, and the filledDatas flag then decides both the icon and
 * where a tap leads. With the flag set, a tap opens that user's form entry; otherwise it opens the
 * user's profile. Pull-to-refresh and load-more only stop the spinner, because all data comes from
 * outside.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.entities.ReportUser;
import com.elvalio.digitalgh.function.main.directories.UserInfoDetailActivity;

import java.util.List;

public class DynamicFormStatisticsDetailFragment extends SwipeRecyclerFragment {
    /**
     * Set by the owner before rows are bound: true marks this list as users who filled the form,
     * and false as users who did not.
     */
    boolean filledDatas = false;
    /**
     * Only read when filledDatas is true, to open the chosen user's entry for this form.
     */
    DynamicForm dynamicForm;

    public DynamicFormStatisticsDetailFragment() {
    }

    @Override
    protected void onLoadMore() {
        // Paging is not done here, so this only clears the loading state.
        setRefresing(false);
    }

    @Override
    public void onRefresh() {
        setRefresing(false);
    }

    private ReportUserAdapter reportUserAdapter;
    public void setData(List<ReportUser> reportUsers){
        // The adapter and its click handler are built on the first call only; later calls reuse
        // them and just replace the rows.
        if(reportUserAdapter==null){
            reportUserAdapter = new ReportUserAdapter(context);
            setAdaper(reportUserAdapter);
            reportUserAdapter.setOnItemClickListener((data, position) -> {
                // filledDatas is read at tap time, not when the listener is made, so a later
                // change to the flag takes effect on the next tap.
                if(filledDatas) DynamicFormInfoActivity.startActivity(context,dynamicForm,true,data.getUserId());
                else UserInfoDetailActivity.startActivity(context,data.getUserId());
            });
        }
        reportUserAdapter.setDatas(reportUsers);
    }

    class ReportUserViewHolder extends BaseViewHolder<ReportUser> {
        TextView nameView;
        TextView departmentView;
        ImageView preImgView;

        public ReportUserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            departmentView = itemView.findViewById(R.id.department_name);
            preImgView = itemView.findViewById(R.id.pre_img);
        }
    }

    class ReportUserAdapter extends BaseAdapter<ReportUser, ReportUserViewHolder> {
        public ReportUserAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(ReportUserViewHolder holder, ReportUser data, int position) {
            holder.departmentView.setText(data.getDeptName());
            holder.nameView.setText(data.getName());
            // Rows are recycled, so the icon is set in both branches to avoid a stale image.
            if(filledDatas) holder.preImgView.setImageResource(R.drawable.form_committed);
            else holder.preImgView.setImageResource(R.drawable.form_uncommitted);
        }

        @Override
        public ReportUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReportUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_user, parent, false));
        }
    }
}
