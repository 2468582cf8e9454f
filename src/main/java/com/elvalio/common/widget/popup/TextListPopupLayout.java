/*
 * Shows a read-only list of strings inside a popup. The root of the popup_recyclerview layout is
 * used directly as the RecyclerView; it gets a vertical divider and an inner adapter that reads
 * the shared data list. setData appends to that list, and each row shows one string.
 */
package com.elvalio.common.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.common.R;

import java.util.ArrayList;
import java.util.List;

public class TextListPopupLayout extends PopupLayout {
    List<String> data = new ArrayList<>();
    DataAdapter dataAdapter;
    RecyclerView recyclerView;

    public TextListPopupLayout(Context context) {
        super(context, R.layout.popup_recyclerview);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The root view of popup_recyclerview must itself be a RecyclerView, or this cast throws
        // ClassCastException.
        recyclerView = (RecyclerView) view;
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        dataAdapter = new DataAdapter();
        recyclerView.setAdapter(dataAdapter);
    }

    public void setData(List<String> list) {
        if (list == null) {
            return;
        }
        // A null list is ignored. Repeated calls add to the existing entries rather than replacing
        // them, so passing the same list twice shows every string twice.
        this.data.addAll(list);
    }


    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {

        @NonNull
        @Override
        public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_text_view, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DataViewHolder dataViewHolder, int i) {
            // Each row is the inflated item_simple_text_view itself, so its root must be a
            // TextView.
            TextView view = (TextView) dataViewHolder.itemView;
            view.setText(data.get(i));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
