/*
 * Shows employees as list rows, each with name, company and position. onCreateViewHolder inflates
 * item_employee into an EmployeeViewHolder, which looks up the three text views once. onBindView
 * then copies the employee's fields into those views.
 */
package com.elvalio.digitalgh.function.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Employee;

public class EmployeeAdapter extends BaseAdapter<Employee, EmployeeAdapter.EmployeeViewHolder> {

    public EmployeeAdapter(Context context) {
        super(context);
    }

    /**
     * Sets every text view on each bind, so a recycled row never keeps another employee's text.
     */
    @Override
    protected void onBindView(EmployeeViewHolder viewHolder, Employee employee, int i) {
        viewHolder.nameView.setText(employee.getEntityName());
        viewHolder.companyView.setText(employee.getCompanyName());
        viewHolder.positionView.setText(employee.getPosition());
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attach lets the RecyclerView add the row itself while the row still
        // gets the parent's layout params.
        return new EmployeeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_employee, viewGroup, false));
    }

    public static class EmployeeViewHolder extends BaseViewHolder {

        public TextView nameView, positionView, companyView;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            positionView = itemView.findViewById(R.id.position);
            companyView = itemView.findViewById(R.id.company);
        }
    }
}
