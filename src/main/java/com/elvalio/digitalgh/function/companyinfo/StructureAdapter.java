/*
 * Shows a tree of organization rows and employee rows in one list, picking the row layout from
 * each item's own view type: 0 means an organization, and any other value means an employee.
 * Organization rows show a name and an expand indicator whose state and visibility depend on
 * expansion, multi-select mode and the node's children. Employee rows load an avatar with Glide
 * and pass phone, message and name taps to an optional OnEmployeeOperation listener. Selection is
 * kept as a set of row positions, and each method that changes it calls notifyDataSetChanged so
 * the rows bind again.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.common.widget.tree.TreeAdapter;
import com.elvalio.common.widget.tree.TreeViewHolder;
import com.elvalio.digitalgh.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StructureAdapter<T extends ItemTreeData> extends TreeAdapter<T> {

    private OnEmployeeOperation<T> onEmployeeOperation;
    private boolean showParentPreImg = false;
    private boolean enableMultiSelect = false;
    private boolean showMoreImgWithoutChild = true;

    /**
     * Holds row indexes, not items, so a stored index names whatever item sits at that row when it
     * is read later.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public StructureAdapter(Context context) {
        super(context);
    }

    public void setOnEmployeeOperation(OnEmployeeOperation<T> onEmployeeOperation) {
        this.onEmployeeOperation = onEmployeeOperation;
    }


    /**
     * 设置是否在没有子节点的情况下任然显示更多标志位
     */
    public void setShowMoreImgWithoutChild(boolean showMoreImgWithoutChild) {
        this.showMoreImgWithoutChild = showMoreImgWithoutChild;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup view, int type) {
        // Type 0 must match the value getItemViewType reads from the item, because onBindView
        // casts the holder on the same test.
        if (type == 0) {
            return new OrgViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_directories_parent, view, false));
        } else {
            return new EmployeeViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_directories_child, view, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    protected void onBindView(TreeViewHolder holder, T itemTreeData, int pos) {
        if (getItemViewType(pos) == 0) {
            OrgViewHolder orgViewHolder = (OrgViewHolder) holder;
            orgViewHolder.nameView.setText(itemTreeData.getEntityName());
            // In multi-select mode the indicator is always drawn selected; otherwise it follows
            // the node's expanded flag.
            if (enableMultiSelect) {
                orgViewHolder.moreImg.setSelected(true);
            } else {
                orgViewHolder.moreImg.setSelected(itemTreeData.isExpand());
            }
            // The indicator shows when the flag allows it even with no children, or when the node
            // has children. With children, only the last child is checked: children [org,
            // employee] hide it, while [employee, org] show it.
            if (showMoreImgWithoutChild || (itemTreeData.getTreeChildren() != null && !itemTreeData.getTreeChildren().isEmpty())) {
                List<? extends ItemTreeData> children = itemTreeData.getTreeChildren();
                if (children == null || children.isEmpty()) {
                    orgViewHolder.moreImg.setVisibility(View.VISIBLE);
                } else {
                    ItemTreeData lastChild = children.get(children.size() - 1);
                    if (lastChild.getViewType() == 0) {
                        orgViewHolder.moreImg.setVisibility(View.VISIBLE);
                    } else {
                        orgViewHolder.moreImg.setVisibility(View.GONE);
                    }
                }
            } else {
                orgViewHolder.moreImg.setVisibility(View.GONE);
            }
            // The select flag is only set in multi-select mode. INVISIBLE keeps its space so names
            // stay aligned whether or not a row is selected.
            if (enableMultiSelect) {
                if (selectedPositions.contains(pos)) {
                    orgViewHolder.selectFlagImgView.setVisibility(View.VISIBLE);
                } else {
                    orgViewHolder.selectFlagImgView.setVisibility(View.INVISIBLE);
                }
            }
            orgViewHolder.preImgView.setVisibility(showParentPreImg ? View.VISIBLE : View.GONE);
        } else {
            EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder) holder;
            employeeViewHolder.nameView.setText(itemTreeData.getEntityName());
            // Binding Glide to the view ties the load to that view, and the account icon shows
            // until the image arrives.
            Glide.with(employeeViewHolder.avatorImg)
                    .load(itemTreeData.getEntityImgUrl())
                    .placeholder(R.drawable.icon_account).into(employeeViewHolder.avatorImg);
            // Listeners are set again on every bind so that each recycled holder reports the item
            // it now shows. A null listener makes each tap do nothing.
            employeeViewHolder.phoneView.setOnClickListener(view -> {
                if (onEmployeeOperation != null) {
                    onEmployeeOperation.onPhoneClick(itemTreeData);
                }
            });
            employeeViewHolder.shortMsgView.setOnClickListener(view -> {
                if (onEmployeeOperation != null) {
                    onEmployeeOperation.onShortMessageClick(itemTreeData);
                }
            });
            employeeViewHolder.nameView.setOnClickListener(view -> {
                if (onEmployeeOperation != null) {
                    onEmployeeOperation.onNameClick(itemTreeData);
                }
            });
        }
    }

    public void addSelectedPosition(int pos){
        selectedPositions.add(pos);
        notifyDataSetChanged();
    }

    public void removeSelectedPosition(int pos){
        // The int is boxed, so this removes the stored value pos from the set, not an element at
        // an index.
        selectedPositions.remove(pos);
        notifyDataSetChanged();
    }

    public void clearSelectPosition() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPositions(List<Integer> positions) {
        // A null list leaves the current selection unchanged and skips the refresh. Duplicate
        // positions collapse into one entry.
        if (positions == null)
            return;
        selectedPositions.clear();
        selectedPositions.addAll(positions);
        notifyDataSetChanged();
    }

    public boolean isPositionSelected(int position){
        return selectedPositions.contains(position);
    }

    /**
     * There is no way to turn multi-select off again. The refresh redraws the indicators and the
     * select flags at once.
     */
    public void enableMultiSelect(){
        enableMultiSelect = true;
        notifyDataSetChanged();
    }

    /**
     * Nothing is refreshed here, so call this before rows are bound, or the change only shows on
     * the next bind.
     */
    public void enableShowPreImg(){
        showParentPreImg = true;
    }

    /**
     * Items come back in the set's hash order, not row order, and each stored position must still
     * be a valid index for getItem.
     */
    public List<T> getSelectedItems(){
        List<T> items = new ArrayList<>();
        for(Integer p : selectedPositions){
            items.add(getItem(p));
        }
        return items;
    }

    /**
     * Listener for taps on employee rows. Each method gets the item that was bound to the tapped
     * row.
     */
    public interface OnEmployeeOperation<T extends  ItemTreeData>{
        void onPhoneClick(T itemTreeData);
        void onShortMessageClick(T itemTreeData);
        void onNameClick(T itemTreeData);
    }

    /**
     * Looks up the organization row's views once per holder. The layout must contain all four ids,
     * because onBindView uses each view without a null check.
     */
    public static class OrgViewHolder extends TreeViewHolder<ItemTreeData> {
        public TextView nameView;
        public ImageView moreImg;
        public ImageView selectFlagImgView;
        public ImageView preImgView;
        public OrgViewHolder(View itemView) {
            super(itemView);
            moreImg = itemView.findViewById(R.id.more_view);
            nameView = itemView.findViewById(R.id.name_view);
            selectFlagImgView = itemView.findViewById(R.id.select_flag);
            preImgView = itemView.findViewById(R.id.pre_img);
        }
    }

    public static class EmployeeViewHolder extends TreeViewHolder<ItemTreeData> {
        public ImageView phoneView;
        public ImageView shortMsgView;
        public ImageView avatorImg;
        public TextView nameView;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            phoneView = itemView.findViewById(R.id.phone);
            shortMsgView = itemView.findViewById(R.id.short_message);
            nameView = itemView.findViewById(R.id.name_view);
            avatorImg = itemView.findViewById(R.id.avator);
        }
    }
}
