/*
 * Supplies the cells of a scrollable grid. Row 0 holds column titles, column 0 holds person names,
 * the top-left corner holds a fixed label, and every other cell holds a data string. Callers set
 * titles, names and a row-per-person data matrix. The grid is one row larger than names and one
 * column larger than titles, so a data cell at (row, column) reads index (row-1, column-1). Every
 * cell is a single TextView whose text and width are set on each bind.
 */
package com.elvalio.digitalgh.function.epidemic;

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

/**
 * 每日健康数据列表
 */
public class DailyHealthAdapter extends PanelAdapter {
    private Context context;
    /**
     * Starting with empty lists gives a 1x1 grid (the corner only) before any setter runs.
     */
    private List<String> names = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Row i holds the strings for names.get(i), one per title. It needs at least as many rows as
     * names, and each row as many entries as titles, or binding a data cell throws.
     */
    private List<List<String>> dataInfos = new ArrayList<>();

    /**
     * Cell kinds returned by getItemViewType and switched on in onBindViewHolder.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_NAME = 1;
    private final int TYPE_DATA = 2;
    private final int TYPE_CORNER = 3;

    /**
     * Pixel widths from dimension resources: dataWidth for title and data columns, nameWidth for
     * the name column and the corner.
     */
    private int dataWidth;
    private int nameWidth;

    public DailyHealthAdapter(Context context) {
        this.context = context;
        dataWidth = context.getResources().getDimensionPixelSize(R.dimen.sizeEpidemicDataOfExcel);
        nameWidth = context.getResources().getDimensionPixelSize(R.dimen.sizeStaffNameOfExcel);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show on the
     * next bind.
     */
    public void setDataInfos(List<List<String>> dataInfos) {
        this.dataInfos = dataInfos;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getRowCount() {
        // One extra row for the title header, e.g. 3 names give 4 rows.
        return names.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return titles.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        switch (getItemViewType(row, column)) {
            case TYPE_TITLE:
                setTitle((ItemViewHolder) holder, row, column);
                break;
            case TYPE_CORNER:
                setTypeCorner((ItemViewHolder) holder, row, column);
                break;
            case TYPE_NAME:
                setName((ItemViewHolder) holder, row, column);
                break;
            case TYPE_DATA:
                setDataInfo((ItemViewHolder) holder, row, column);
                break;
        }

    }

    private void setTitle(ItemViewHolder holder, int row, int column) {
        TextView textView = holder.textView;
        textView.setBackgroundColor(context.getResources().getColor(R.color.colorDataHeader));
        textView.setTextColor(
            context.getResources().getColor(android.R.color.white));

        // Column 1 shows titles.get(0), because column 0 is the name column.
        textView.setText(titles.get(column - 1));
        // Width is written into the view's existing layout params instead of replacing them.
        textView.getLayoutParams().width = dataWidth;

    }

    private void setName(ItemViewHolder holder, int row, int column) {
        TextView textView = holder.textView;
        textView.setText(names.get(row - 1));
        textView.getLayoutParams().width = nameWidth;
        // Banding by row: even rows (2, 4, ...) get grey and odd rows transparent. The first
        // person is row 1, so that row is transparent. Both branches set a background so that
        // nothing from a previous bind of this view remains.
        if (row % 2 == 0) {
            textView.setBackgroundResource(R.color.colorLightGrayBg);
        } else {
            textView.setBackgroundResource(android.R.color.transparent);
        }
    }

    private void setDataInfo(ItemViewHolder holder, int row, int column) {
        TextView textView = holder.textView;
        textView.setText(dataInfos.get(row - 1).get(column - 1));
        textView.getLayoutParams().width = dataWidth;
        if (row % 2 == 0) {
            textView.setBackgroundResource(R.color.colorLightGrayBg);
        } else {
            textView.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Corner cell uses the header colours and the name-column width, so it lines up with both the
     * title row and the name column.
     */
    private void setTypeCorner(ItemViewHolder holder, int row, int column) {
        TextView textView = holder.textView;
        textView.setBackgroundColor(context.getResources().getColor(R.color.colorDataHeader));
        textView.setTextColor(
            context.getResources().getColor(android.R.color.white));
        textView.setText(context.getResources().getString(R.string.user_name));
        textView.getLayoutParams().width = nameWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_production_operations, parent, false));
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Tested first because (0,0) would also match both the column-0 and row-0 cases.
        if (row == 0 && column == 0) {
            return TYPE_CORNER;
        } else if (column == 0) {
            return TYPE_NAME;
        } else if (row == 0) {
            return TYPE_TITLE;
        } else {
            return TYPE_DATA;
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated item layout must itself be a TextView, since it is cast
            // directly.
            textView = (TextView) itemView;
        }
    }


}
