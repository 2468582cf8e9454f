/*
 * Lays out a table for a scrollable panel. Row 0 holds the column titles, column 0 holds the
 * company names, the top-left corner holds a fixed heading, and the other cells show values from
 * dataInfos. Callers fill it with setCompanies, setTitles and setDataInfos before the panel asks
 * for counts and binds cells. dataInfos therefore needs one row per company and one value per
 * title. Every cell uses the same inflated TextView, and getItemViewType decides which setter
 * styles and fills it.
 */
package com.elvalio.digitalgh.function.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.elvalio.digitalgh.R;

import java.util.ArrayList;
import java.util.List;

public class ProductionOperationAdapter extends PanelAdapter {

    /**
     * Pixel widths are read once from dimension resources in the constructor. Data cells use
     * dataWidth, while company-name and corner cells use companyNameWidth.
     */
    private int dataWidth;
    private int companyNameWidth;

    private List<String> companies = new ArrayList<>();

    private Context context;

    public void setCompanies(List<String> companies) {
        this.companies = companies;
    }

    public void setDataInfos(List<List<String>> dataInfos) {
        this.dataInfos = dataInfos;
    }

    private List<List<String>> dataInfos = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private final int TYPE_TITLE = 0;
    private final int TYPE_COMPANY = 1;
    private final int TYPE_DATA = 2;
    private final int TYPE_CORNER = 3;

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public ProductionOperationAdapter(Context context) {
        this.context = context;
        dataWidth = context.getResources().getDimensionPixelSize(R.dimen.sizeCompanyProfitWidthOfExcel);
        companyNameWidth = context.getResources().getDimensionPixelSize(R.dimen.sizeCompanyNameWidthOfExcel);
    }

    @Override
    public int getRowCount() {
        // The extra row is the title row at index 0, so three companies give a panel of four rows.
        return companies.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the company-name column at index 0.
        return titles.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner test must come first, because (0,0) also passes the column 0 and row 0 tests.
        // Column 0 is then checked before row 0, so every other cell in column 0 becomes a company
        // cell.
        if (row == 0 && column == 0)
            return TYPE_CORNER;
        if (column == 0)
            return TYPE_COMPANY;
        if (row == 0)
            return TYPE_TITLE;
        return TYPE_DATA;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int row, int column) {
        switch (getItemViewType(row, column)) {
            case TYPE_TITLE:
                setTitle((ItemViewHolder) holder, row, column);
                break;
            case TYPE_COMPANY:
                setCompanyName((ItemViewHolder) holder, row, column);
                break;
            case TYPE_CORNER:
                setTypeCorner((ItemViewHolder) holder, row, column);
                break;
            case TYPE_DATA:
                setDataInfo((ItemViewHolder) holder, row, column);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and ItemViewHolder casts its root to TextView,
        // so that layout's root must be a TextView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_production_operations, parent, false);
        return new ItemViewHolder(itemView);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    private void setTitle(final ItemViewHolder holder, int row, int column) {
        TextView itemText = holder.textView;
        itemText.setBackgroundColor(context.getResources().getColor(R.color.colorDataHeader));
        itemText.setTextColor(context.getResources().getColor(android.R.color.white));
        // Column 1 is the first title, so titles is read at column - 1.
        itemText.setText(titles.get(column - 1));
    }

    private void setCompanyName(final ItemViewHolder holder, int row, int column) {
        TextView itemText = holder.textView;
        itemText.setText(companies.get(row - 1));
        itemText.getLayoutParams().width = companyNameWidth;

        // Both branches set a background because recycled holders keep their previous one. Row 1,
        // the first company, is transparent and row 2 gets the light grey.
        if (row % 2 == 0)
            itemText.setBackgroundResource(R.color.colorLightGrayBg);
        else
            itemText.setBackgroundResource(android.R.color.transparent);
    }

    private void setDataInfo(final ItemViewHolder holder, int row, int column) {

        TextView itemText = holder.textView;
        // Row and column are each shifted by one to skip the title row and the company column, so
        // cell (2,3) reads dataInfos.get(1).get(2).
        itemText.setText(dataInfos.get(row - 1).get(column - 1));
        itemText.getLayoutParams().width = dataWidth;

        if (row % 2 == 0)
            itemText.setBackgroundResource(R.color.colorLightGrayBg);
        else
            itemText.setBackgroundResource(android.R.color.transparent);

    }

    /**
     * The corner shows a fixed heading from resources and takes the company column width, so it
     * lines up with the names below it.
     */
    private void setTypeCorner(final ItemViewHolder holder, int row, int column) {
        TextView itemText = holder.textView;
        itemText.setBackgroundColor(context.getResources().getColor(R.color.colorDataHeader));
        itemText.setTextColor(context.getResources().getColor(android.R.color.white));
        itemText.setText(context.getResources().getString(R.string.company_name));
        itemText.getLayoutParams().width = companyNameWidth;
    }
}
