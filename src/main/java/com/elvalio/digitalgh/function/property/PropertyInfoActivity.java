/*
 * Shows a company's property hierarchy as an expandable tree list. init sets up the toolbar and a
 * vertical TreeRecyclerView using PropertyTreeAdapter, then asks the presenter for the tree. The
 * presenter later calls onPropertyTreeResult on the UI thread, which hands the root's children to
 * the adapter, so the root node itself never appears as a row. Each row shows name, stock ratio
 * and modification time, plus a marker: plus or minus for a node with children, depending on
 * whether it is expanded, and a solid marker for a leaf. The click listener keeps that marker in
 * step when a row is toggled.
 */
package com.elvalio.digitalgh.function.property;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalio.common.widget.tree.TreeAdapter;
import com.elvalio.common.widget.tree.TreeRecyclerView;
import com.elvalio.common.widget.tree.TreeViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.PropertyTree;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class PropertyInfoActivity extends PropertyInfoView {

    /**
     * Static entry point, so callers need only a Context to open this screen.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PropertyInfoActivity.class);
    }

    /**
     * Created in init and reused by onPropertyTreeResult, so init must run before the result
     * arrives.
     */
    private PropertyTreeAdapter propertyTreeAdapter;
    @BindView(R.id.property_list)
    TreeRecyclerView treeRecyclerView;

    @Override
    protected void init() {

        initClosableToolbar();
        initToolbarTitle(R.string.property_info);

        treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        treeRecyclerView.setAdapter(propertyTreeAdapter = new PropertyTreeAdapter(this));

        // Rewrites only the clicked row's indicator from the node's current expand flag, using the
        // same icon choice as onBindView; leaf rows keep their solid marker.
        propertyTreeAdapter.setOnTreeItemClick((tree, position, holder) -> {
            if (tree.hasTreeChildren()) {
                if (tree.isExpand()) {
                    ((PropertyViewHolder) holder).childIndicatorImg.setImageResource(R.drawable.ic_circle_minus);
                } else {
                    ((PropertyViewHolder) holder).childIndicatorImg.setImageResource(R.drawable.ic_circle_plus);
                }
            }
        });

        // Requested last, so the adapter already exists when the presenter's callback arrives.
        presenter.getPropertyTree();

    }

    @Override
    void onPropertyTreeResult(PropertyTree propertyTree) {
        prettyLog(propertyTree);
        // Only the root's children become top-level rows.
        propertyTreeAdapter.setDatas(propertyTree.getTreeChildren());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_property_info;
    }

    static class PropertyViewHolder extends TreeViewHolder<PropertyTree> {

        TextView nameView, ratioView, modifyTimeView;
        ImageView childIndicatorImg;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            ratioView = itemView.findViewById(R.id.ratio);
            modifyTimeView = itemView.findViewById(R.id.modify_time);
            childIndicatorImg = itemView.findViewById(R.id.child_indicator);
        }
    }

    static class PropertyTreeAdapter extends TreeAdapter<PropertyTree> {

        public PropertyTreeAdapter(Context context) {
            super(context);
        }

        /**
         * Reads the node by position through getItem, then sets all three text views and the
         * indicator on every bind, since recycled holders still show values from earlier rows.
         */
        @Override
        protected void onBindView(TreeViewHolder viewHolder, PropertyTree propertyTree, int position) {

            PropertyTree tree = getItem(position);

            String modifyTime = tree.getData().getBusinessModificationTime();

            PropertyViewHolder propertyViewHolder = (PropertyViewHolder) viewHolder;

            // An empty or null modification time is shown as the localized "none" string instead
            // of a blank cell.
            if (TextUtils.isEmpty(modifyTime)) {
                modifyTime = context.getResources().getString(R.string.none);
            }

            propertyViewHolder.modifyTimeView.setText(modifyTime);
            propertyViewHolder.ratioView.setText(tree.getData().getStockRatio());
            propertyViewHolder.nameView.setText(tree.getData().getName());

            if (tree.hasTreeChildren()) {
                propertyViewHolder.childIndicatorImg.setImageResource(tree.isExpand() ? R.drawable.ic_circle_minus : R.drawable.ic_circle_plus);
            } else {
                propertyViewHolder.childIndicatorImg.setImageResource(R.drawable.ic_red_solid_circle);
            }

        }

        @Override
        public TreeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PropertyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_property_list, viewGroup, false));
        }

        /**
         * Indents rows by (level - 2) steps of sizePropertyListMargin, clamped at zero: levels 1
         * and 2 get no margin, level 3 gets one step and level 4 gets two.
         */
        @Override
        protected int getDefaultMarginLeft(int level) {
            int actLevel = level - 2;
            if (actLevel < 0) {
                actLevel = 0;
            }
            return actLevel * context.getResources().getDimensionPixelSize(R.dimen.sizePropertyListMargin);
        }
    }

}
