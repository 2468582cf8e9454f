// Stand-in for kelin ScrollablePanel (com.kelin.scrollablepanel.library), which no registry here serves.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the adapter's cells: row 0 stays on top, the other rows scroll vertically in a
 * RecyclerView, and all rows scroll horizontally together.
 */
public class ScrollablePanel extends FrameLayout {

    private final LinearLayout headerContainer;
    private final RowsAdapter rowsAdapter = new RowsAdapter();
    private PanelAdapter panelAdapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole table, column 0 included, scrolls sideways in this one HorizontalScrollView,
        // unlike ScrollablePanel, which keeps the first column pinned as well as the first row.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(context);
        RecyclerView rows = new RecyclerView(context);
        rows.setLayoutManager(new LinearLayoutManager(context));
        rows.setAdapter(rowsAdapter);
        table.addView(headerContainer);
        table.addView(rows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        headerContainer.removeAllViews();
        if (panelAdapter.getRowCount() > 0) {
            RowHolder header = new RowHolder(getContext());
            bindRow(header, 0);
            headerContainer.addView(header.itemView);
        }
        rowsAdapter.notifyDataSetChanged();
    }

    /**
     * Fills a row with one cell per column, keeping cells whose view type is unchanged.
     */
    private void bindRow(RowHolder holder, int row) {
        LinearLayout rowView = (LinearLayout) holder.itemView;
        int columns = panelAdapter.getColumnCount();
        for (int column = 0; column < columns; column++) {
            int type = panelAdapter.getItemViewType(row, column);
            if (column >= holder.cells.size() || holder.types.get(column) != type) {
                RecyclerView.ViewHolder cell = panelAdapter.onCreateViewHolder(rowView, type);
                if (column < holder.cells.size()) {
                    rowView.removeViewAt(column);
                    holder.cells.set(column, cell);
                    holder.types.set(column, type);
                } else {
                    holder.cells.add(cell);
                    holder.types.add(type);
                }
                rowView.addView(cell.itemView, column);
            }
            panelAdapter.onBindViewHolder(holder.cells.get(column), row, column);
        }
        while (holder.cells.size() > columns) {
            holder.cells.remove(columns);
            holder.types.remove(columns);
            rowView.removeViewAt(columns);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();

        RowHolder(Context context) {
            super(new LinearLayout(context));
        }
    }

    private class RowsAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Row 0 is the fixed header, so list position 0 is table row 1.
            bindRow(holder, position + 1);
        }

        @Override
        public int getItemCount() {
            return panelAdapter == null ? 0 : Math.max(panelAdapter.getRowCount() - 1, 0);
        }
    }
}
