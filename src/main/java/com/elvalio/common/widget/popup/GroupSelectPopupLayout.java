/*
 * Popup listing grouped options. The data list mixes String titles with lists of maps, and each
 * list shows as a wrapping row of chips labelled by the map value under key. Tapping a chip
 * selects it and unselects the rest of its group, so taps leave at most one map per group in the
 * shared selection set. Reset clears the set, and OK hands a copy to the listener and closes. Each
 * bind reads the data list and the selection set, so changing either needs a notifyDataSetChanged.
 */
package com.elvalio.common.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.elvalio.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分组选择弹出layout
 */
public class GroupSelectPopupLayout extends PopupLayout {
    private List<Object> datas=new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * This HashSet compares maps by content, so two maps with equal entries count as one
     * selection.
     */
    private Set<Map<String,Object>> selectDatas=new HashSet<>();
    private LinearLayout operationLayout;
    private TextView resetBtn;
    private TextView okBtn;
    private OnPopupDataSelectListener onDataSelectListener;
    /**
     * Assigned inside initView while the superclass constructor runs; it has no initializer, so
     * that value survives the field initialization that follows.
     */
    private DataAdapter dataAdapter;
    public static final String TYPE_TITLE="title";
    public static final String TYPE_CONTENT="content";
    /**
     * Map key whose value labels each chip; every map in a group needs a non-null value under it.
     */
    private String key;

    public GroupSelectPopupLayout(Context context) {
        super(context, R.layout.popup_group_select);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView=contentView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(dataAdapter=new DataAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        operationLayout=contentView.findViewById(R.id.operation_layout);
        resetBtn=contentView.findViewById(R.id.reset_btn);
        okBtn=contentView.findViewById(R.id.ok_btn);
        operationLayout.setVisibility(View.VISIBLE);
        resetBtn.setOnClickListener(v -> {
            selectDatas.clear();
            dataAdapter.notifyDataSetChanged();
        });
        // The set is copied into a list, so the order follows the HashSet, not the screen; the
        // popup closes whether or not a listener is set.
        okBtn.setOnClickListener(v -> {
            if(onDataSelectListener!=null){
                List<Map<String,Object>> selectedList=new ArrayList<>();
                selectedList.addAll(selectDatas);
                onDataSelectListener.onDataSelected(selectedList);
            }
            dismiss();
        });
    }

    /**
     * Appends to the current list instead of replacing it, so two calls show both batches; null
     * input is ignored and leaves key unchanged. Example shape: ["Dept", [map1, map2], "Role",
     * [map3]].
     */
    public void setDatas(List<Object> datas,String key){
        if(datas==null){
            return;
        }
        this.key=key;
        this.datas.addAll(datas);
        dataAdapter.notifyDataSetChanged();
    }

    public void setOnDataSelectListener(OnPopupDataSelectListener onDataSelectListener) {
        this.onDataSelectListener = onDataSelectListener;
    }

   static class FlexboxViewHolder extends RecyclerView.ViewHolder {
        FlexboxLayout flexboxLayout;
        public FlexboxViewHolder(@NonNull View itemView) {
            super(itemView);
            flexboxLayout= (FlexboxLayout) itemView;
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View divider;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.text);
            divider=itemView.findViewById(R.id.divider);
        }
    }

    class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Inside the adapter this int shadows the outer String TYPE_TITLE.
         */
        private final int TYPE_TITLE=0;
        private final int TYPE_GRID=1;
        @Override
        public int getItemViewType(int position) {
            if(datas.get(position) instanceof String){
                return TYPE_TITLE;
            }else if(datas.get(position) instanceof List){
                return TYPE_GRID;
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType==TYPE_TITLE){
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_grouop_title, parent, false));
            }
            if(viewType==TYPE_GRID){
               return new FlexboxViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_group_flexboxlayout, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(getItemViewType(position)==TYPE_TITLE){
                String title=(String) datas.get(position);
                TitleViewHolder titleViewHolder=(TitleViewHolder)holder;
                titleViewHolder.textView.setText(title);
                // The first title has no divider above it; each later title shows one to separate
                // groups.
                if(position==0){
                    titleViewHolder.divider.setVisibility(View.GONE);
                }else{
                    titleViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }else if(getItemViewType(position)==TYPE_GRID){
                FlexboxViewHolder flexboxViewHolder=(FlexboxViewHolder)holder;
                // A recycled holder still carries its old chips, so they are removed before
                // rebuilding.
                flexboxViewHolder.flexboxLayout.removeAllViews();
                List<Map> datas=(List) GroupSelectPopupLayout.this.datas.get(position);
                for(Map data:datas){
                    TextView gridItem=(TextView)LayoutInflater.from(context).inflate(R.layout.popup_group_grid_item, flexboxViewHolder.flexboxLayout, false);
                    gridItem.setText(data.get(key).toString());
                    // Selection is restored from the shared set, so a row that scrolls away and
                    // back keeps its state.
                    gridItem.setSelected(selectDatas.contains(data));
                    flexboxViewHolder.flexboxLayout.addView(gridItem);
                    gridItem.setOnClickListener(v -> {
                        gridItem.setSelected(true);
                        int childCount = flexboxViewHolder.flexboxLayout.getChildCount();
                        // Child index i matches the map at index i because chips were added in
                        // list order; e.g. tapping the third of four chips unselects children 0, 1
                        // and 3 and drops their maps from the set.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = flexboxViewHolder.flexboxLayout.getChildAt(i);
                            if (childAt == gridItem) {
                                continue;
                            }
                            childAt.setSelected(false);
                            selectDatas.remove(datas.get(i));
                        }
                        selectDatas.add(data);
                    });
                }
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
