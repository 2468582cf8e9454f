/*
 * Recycler adapter that shows each company as a row with its name and address. onCreateViewHolder
 * inflates item_company_list without attaching it, and the holder looks up the two text views
 * once, so onBindView only has to set their text on each bind.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;

/**
 * 公司列表：名称与地址
 */
public class CompanyAdapter extends BaseAdapter<Company, CompanyAdapter.CompanyViewHolder> {

    public CompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(CompanyViewHolder holder, Company company, int position) {
        holder.nameView.setText(company.getName());
        holder.addressView.setText(company.getAddress());
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the item layout's params apply.
        return new CompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_list, parent, false));
    }

    public static class CompanyViewHolder extends BaseViewHolder<Company> {
        /**
         * These fields are package-private so onBindView can reach them directly.
         */
        TextView nameView, addressView;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            addressView = itemView.findViewById(R.id.address);
        }
    }
}
