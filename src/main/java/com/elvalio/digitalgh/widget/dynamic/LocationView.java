/*
 * Form item view that shows a title, a required marker, a remove button and a location text, and
 * keeps a latitude and longitude pair. The pick button opens LocationSelectActivity for a result,
 * but only while the remove button is hidden. The address and coordinates are then set from
 * outside through setAddress or setLocation and the two coordinate setters. Required state exists
 * only as the marker's visibility, which isRequired and validate read back.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.dynamicform.LocationSelectActivity;

public class LocationView extends FrameLayout {
    private TextView titleView;
    private TextView requiredView;
    private TextView removeBtn;
    private TextView locationView;
    private double latitude;
    private double longitude;

    public static final int REQUEST_CODE = 0x000040;

    private OnRemoveClick onRemoveClick;

    public LocationView(Context context) {
        super(context);
        init(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view is inflated with this as parent but attachToRoot false, so the root gets
        // FrameLayout params; the addView at the end then attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_location, this, false);
        titleView = root.findViewById(R.id.title);
        locationView = root.findViewById(R.id.location);
        requiredView = root.findViewById(R.id.required);
        removeBtn = root.findViewById(R.id.remove_btn);
        View getLocationBtn = root.findViewById(R.id.get_location_btn);
        getLocationBtn.setOnClickListener(v -> {
            // 仅在不可删除(非展示)状态下允许选择位置
            if (removeBtn.getVisibility() != View.GONE) {
                // Once setOnRemoveClick has received a listener, the button is visible and this
                // item never opens the picker.
                return;
            }
            Toast.makeText(getContext(), "请确保手机已经开启定位功能", Toast.LENGTH_LONG).show();
            // The context must be an Activity, or this cast throws ClassCastException.
            LocationSelectActivity.startActivityForResult((Activity) getContext());
        });
        removeBtn.setOnClickListener(v -> {
            if (onRemoveClick != null) {
                onRemoveClick.onRemove(this);
            }
        });
        addView(root);
    }

    /**
     * 设置删除事件.
     */
    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        // A null listener leaves the button's visibility as it was; only a non-null listener makes
        // it visible.
        if (onRemoveClick != null) {
            removeBtn.setVisibility(View.VISIBLE);
        }
        this.onRemoveClick = onRemoveClick;
    }

    /**
     * 设置题目.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * 设置是否必须的.
     */
    public void setRequired(boolean required) {
        // Required state is not stored elsewhere; isRequired reads this visibility back.
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    /**
     * 检查是否是必须的.
     */
    public boolean isRequired() {
        return requiredView.getVisibility() == VISIBLE;
    }

    /**
     * 通过获取经纬度的监听,得到的结果.
     * @return          地址描述.
     */
    public String getLocation() {
        return locationView.getText().toString();
    }

    /**
     * Coordinates stay 0.0 until set, and they are independent of the location text.
     */
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * setAddress and setLocation write the same text view, so getLocation returns whichever was
     * set last.
     */
    public void setAddress(String address) {
        locationView.setText(address);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 设置获取地点描述.
     * @param location      地址描述.
     */
    public void setLocation(String location) {
        locationView.setText(location);
    }

    /**
     * 验证是否是可用的.
     * @return              非必须或地址不为空时为真, 否则为假.
     */
    public boolean validate() {
        // For example, a required item with empty text gives false, and an item that is not
        // required gives true whatever its text.
        return (!isRequired() || !TextUtils.isEmpty(locationView.getText()));
    }
}
