/*
 * Popup list of map rows that supports single or multiple selection. setData replaces the rows and
 * resets the selection; if the first row's SELECT_VALUE entry equals DIC_SELECT_ALL, that row
 * starts selected. The name argument picks which map key supplies each row's label. In single mode
 * a tap replaces the selection, reports it to the listener and dismisses the popup 200 ms later.
 * After enableMultiSelect, taps toggle rows: tapping the row that carries selectAllId clears every
 * other choice, and tapping any other row drops the select-all row. In multi mode the reset and OK
 * buttons restore the default selection or report the current one.
 */
package com.elvalio.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.common.CommonConfig;
import com.elvalio.common.R;
import com.elvalio.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 单选多选列表布局
 */
public class TextListSelectPopLayout extends PopupLayout {
    private RecyclerView recyclerView;//展示数据列表
    private LinearLayout operationLayout;
    private TextView resetBtn;
    private TextView okBtn;
    private OnPopupDataSelectListener onDataSelectListener;//数据被选择的回调
    /**
     * Membership is tested with List.contains and remove, which use Map.equals, so two distinct
     * rows with equal contents count as the same selection. The listener receives this list
     * itself.
     */
    private List<Map<String, Object>> selectedDatas = new ArrayList<>();//被选中的数据
    private DataAdapter dataAdapter;
    /**
     * Compared against every value of a row map, not against one particular key.
     */
    private String selectAllId;//全选的id
    private boolean multiSelectEnable;//多选是否可用
    List<Map<String, Object>> datas = new ArrayList<>();//数据列表
    /**
     * Map key whose value's toString() is the row label; a row lacking this key makes binding
     * throw NullPointerException.
     */
    String name;

    public TextListSelectPopLayout(Context context) {
        super(context, R.layout.popup_text_list_select);
        getContentView().setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<Map<String, Object>> list, String name) {
        if (list == null) {
            return;
        }
        // The rows are replaced and the old selection is discarded, because it may reference maps
        // that are no longer listed.
        datas.clear();
        datas.addAll(list);
        selectedDatas.clear();
        this.name = name;
        // Must run after datas is refilled, because it inspects the new first row.
        selectAllDefault();
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中的数据
     *
     * @param data
     */
    public void setSelectedData(Map<String, Object> data) {
        // Adds to the current selection without clearing it; the check marks are redrawn from
        // selectedDatas on the next bind.
        selectedDatas.add(data);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * 默认设置选择全部（只检查第一项）
     */
    private void selectAllDefault() {
        // Only the first row is examined. With rows [all, a, b], where all's SELECT_VALUE equals
        // DIC_SELECT_ALL, the selection becomes [all]; if the select-all row is second, nothing is
        // selected.
        Iterator<Map<String, Object>> iterator = datas.iterator();
        if (iterator.hasNext()) {
            Map<String, Object> data = iterator.next();
            if (CommonConfig.DIC_SELECT_ALL.equals(data.get(CommonConfig.SELECT_VALUE))) {
                selectedDatas.add(data);
            }
        }
    }

    /**
     * 去掉数据
     */
    public void clearData() {
        // Only the rows are cleared; selectedDatas and name are kept.
        datas.clear();
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(dataAdapter = new DataAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(ViewUtils.getLightDividerItemDecorationVertical(context));
        operationLayout = view.findViewById(R.id.operation_layout);
        resetBtn = view.findViewById(R.id.reset_btn);
        okBtn = view.findViewById(R.id.ok_btn);

        // Reset gives the same selection that setData produces: either empty or just the first
        // select-all row.
        resetBtn.setOnClickListener(v -> {
            selectedDatas.clear();
            selectAllDefault();
            dataAdapter.notifyDataSetChanged();
        });

        // OK reports the selection even when it is empty, and dismisses the popup whether or not a
        // listener is set.
        okBtn.setOnClickListener(v -> {
            if (onDataSelectListener != null) {
                onDataSelectListener.onDataSelected(selectedDatas);
            }
            dismiss();
        });
    }

    /**
     * 启用多选功能
     */
    public void enableMultiSelect(String selectAllId) {
        // Relies on initView having run, because operationLayout is assigned there. This call
        // reveals the reset/OK row.
        multiSelectEnable = true;
        this.selectAllId = selectAllId;
        operationLayout.setVisibility(View.VISIBLE);
    }

    //设置数据被选中的回调
    public void setOnDataSelectListener(OnPopupDataSelectListener onDataSelectListener) {
        this.onDataSelectListener = onDataSelectListener;
    }

    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {

        @NonNull
        @Override
        public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_select, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DataViewHolder dataViewHolder, int i) {
            // A click listener is set on every bind so that it captures this row's current map; a
            // recycled holder otherwise still points at its old row.
            final Map<String, Object> data = datas.get(i);
            dataViewHolder.textView.setText(data.get(name).toString());
            if (selectedDatas.contains(data)) {
                dataViewHolder.selectImg.setVisibility(View.VISIBLE);
                dataViewHolder.textView.setSelected(true);
            } else {
                dataViewHolder.selectImg.setVisibility(View.INVISIBLE);
                dataViewHolder.textView.setSelected(false);
            }
            dataViewHolder.itemView.setOnClickListener((item) -> {
                if (multiSelectEnable) {
                    //检查单选列表里面是否存在全选，如果存在，就清空
                    if (!TextUtils.isEmpty(selectAllId)) {
                        // Scans all values of the tapped row. For example, with selectAllId "all"
                        // and a row {id: "all", label: "All"}, the flag becomes true.
                        boolean selectAllPressed = false;
                        for (Object obj : data.values()) {//判断本次点击的是否是 “全选”
                            if (selectAllId.equals(obj)) {
                                selectAllPressed = true;
                                break;
                            }
                        }

                        if (selectAllPressed) {//点击的是全选，就清空原先的选择数据
                            // Emptying the selection first leaves the select-all row alone once it
                            // is added back below.
                            selectedDatas.clear();
                        }

                        // Looks for an earlier select-all choice, keeping the last matching index.
                        // Example: the selection is [all] and "a" is tapped; all is removed here
                        // and "a" is added below, giving [a]. After a select-all tap the list is
                        // already empty, so nothing is found.
                        int selectIndex = -1;
                        for (int index = 0; index < selectedDatas.size(); index++) {//判断以前是否选择了“全选”
                            Map<String, Object> obj = selectedDatas.get(index);
                            for (Object id : obj.values()) {
                                if (selectAllId.equals(id)) {
                                    selectIndex = index;
                                    break;
                                }
                            }
                        }
                        if (selectIndex > -1) {//如果选择了“全选”，就把全选数据移除
                            selectedDatas.remove(selectIndex);
                        }
                    }

                    // Toggle step. A select-all row that was already selected was cleared at the
                    // start of this handler, so it is added again and stays selected instead of
                    // toggling off.
                    if (selectedDatas.contains(data)) {
                        selectedDatas.remove(data);
                        notifyDataSetChanged();
                    } else {
                        selectedDatas.add(data);
                        notifyDataSetChanged();
                    }
                } else {
                    // Single mode: the tapped row becomes the only selection.
                    selectedDatas.clear();
                    selectedDatas.add(data);
                    notifyDataSetChanged();
                    // Dismissal is posted 200 ms later on the row view, so the listener call below
                    // runs while the popup is still showing.
                    dataViewHolder.itemView.postDelayed(TextListSelectPopLayout.this::dismiss, 200);
                    if (onDataSelectListener != null) {
                        onDataSelectListener.onDataSelected(selectedDatas);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImg;
        TextView textView;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            // select_flag and text must exist in item_text_select, or the holder keeps null
            // fields.
            selectImg = itemView.findViewById(R.id.select_flag);
            textView = itemView.findViewById(R.id.text);
        }
    }

}
