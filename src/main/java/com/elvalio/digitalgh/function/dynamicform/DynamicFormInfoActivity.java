/*
 * Shows a dynamic form, builds one input widget per column, prefills earlier answers and submits
 * new ones. init reads the form and flags from the intent and asks the presenter for the columns.
 * onDynamicFormColumnResult builds the widgets through initDynamicForm and only then requests the
 * filled data, which onDynamicFormDataResult matches to widgets by item name. fillForm walks the
 * built widgets, validates them and sends their values as one JSON map. Picture and location
 * widgets get their picks back through onActivityResult, routed by request code, and in read-only
 * mode the submit button is hidden and an overlay covers the form.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.entities.FormDataInfo;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.widget.dynamic.DynamicFormFactory;
import com.elvalio.digitalgh.widget.dynamic.LocationView;
import com.elvalio.digitalgh.widget.dynamic.MultiSelectView;
import com.elvalio.digitalgh.widget.dynamic.PictureSelectView;
import com.elvalio.digitalgh.widget.dynamic.QuestionView;
import com.elvalio.digitalgh.widget.dynamic.SingleSelectView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicFormInfoActivity extends DynamicFormInfoView {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.comment)
    TextView commentView;
    @BindView(R.id.content)
    LinearLayout contentLayout;
    @BindView(R.id.flow_layer)
    View flowLayerView;
    @BindView(R.id.submit_btn)
    TextView submitBtnView;

    /**
     * Request codes for picture widgets start at 16 and each picture widget takes the next one,
     * e.g. two picture items get 16 and 17; pictureSelectViewMap maps each code back to its widget
     * for onActivityResult.
     */
    int imgRequestIndex = 16;
    private Map<Integer, PictureSelectView> pictureSelectViewMap = new HashMap<>();
    /**
     * Widgets keyed by item name, used to place prefilled values; a repeated name keeps only the
     * last widget built.
     */
    private Map<String, View> formItemMaps = new HashMap<>();
    /**
     * Holds only the most recently built location widget, which is where location picks from
     * onActivityResult are written.
     */
    private LocationView locationView;
    private DynamicForm dynamicForm;
    private boolean disableEdit = false;
    /**
     * Filler user id passed to getFilledData; -1 when the extra is absent.
     */
    private int filledUserId = -1;

    public static void startActivity(Context context, DynamicForm dynamicForm, boolean disableEdit, int fillUserId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        bundle.putBoolean("boolean_argument", disableEdit);
        bundle.putInt("int_argument", fillUserId);
        ActivityUtils.startActivity(context, DynamicFormInfoActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("填报智能表单");
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        // The columns are requested before anything else, and the widgets are built only when
        // onDynamicFormColumnResult receives them.
        presenter.getFormColumns(dynamicForm.getId());
        titleView.setText(dynamicForm.getName());
        commentView.setText(dynamicForm.getComment());

        filledUserId = getIntent().getIntExtra("int_argument", -1);
        disableEdit = getIntent().getBooleanExtra("boolean_argument", false);
        // In read-only mode, INVISIBLE hides the submit button but keeps its layout space, and the
        // overlay is shown and later stretched in initDynamicForm.
        if (disableEdit) {
            submitBtnView.setVisibility(View.INVISIBLE);
            flowLayerView.setVisibility(View.VISIBLE);
        }
    }

    private void initDynamicForm(List<DynamicForm.FormItem> columns) {
        // A null list from the presenter falls back to the form's own dynamic columns; if those
        // are null too, nothing is built and the overlay is not resized.
        if (columns == null) {
            columns = dynamicForm.getDynamicColumn();
        }
        if (columns == null) {
            return;
        }
        for (DynamicForm.FormItem cell : columns) {
            View view;
            // Type codes map to widgets: "10" question, "20" single select, "30" multi select,
            // "40" picture, "50" location; any other code adds nothing.
            switch (cell.getType()) {
                case "10":
                    view = DynamicFormFactory.createQuestionView(this, cell.getName(), cell.getTip(), cell.isRequired(), cell.getExample());
                    this.formItemMaps.put(cell.getName(), view);
                    // Inserting at childCount - 1 puts each widget before the layout's last child,
                    // so that child stays at the end and the widgets keep column order.
                    contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    break;
                case "20":
                    view = DynamicFormFactory.createSingleSelectView(this, cell.getName(), cell.getTip(), cell.isRequired());
                    this.formItemMaps.put(cell.getName(), view);
                    contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    break;
                case "30":
                    view = DynamicFormFactory.createMultiSelectView(this, cell.getName(), cell.getTip(), cell.isRequired());
                    this.formItemMaps.put(cell.getName(), view);
                    contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    break;
                case "40":
                    view = DynamicFormFactory.createPictureSelectView(this, cell.getName(), cell.isRequired());
                    this.formItemMaps.put(cell.getName(), view);
                    contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    ((PictureSelectView) view).setRequestCode(imgRequestIndex);
                    // The post-increment stores the widget under its own code and advances the
                    // counter for the next picture item.
                    pictureSelectViewMap.put(imgRequestIndex++, (PictureSelectView) view);
                    break;
                case "50":
                    view = DynamicFormFactory.createLocationView(this, cell.getName(), cell.isRequired());
                    this.formItemMaps.put(cell.getName(), view);
                    locationView = (LocationView) view;
                    contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    break;
            }
        }
        // Deferred with post; when the overlay is visible it is given its parent's height so it
        // covers all the widgets just added.
        post(() -> {
            if (flowLayerView.getVisibility() == View.VISIBLE) {
                // 填充整个界面
                ViewGroup.LayoutParams layoutParams = flowLayerView.getLayoutParams();
                layoutParams.height = ((ViewGroup) flowLayerView.getParent()).getHeight();
                flowLayerView.setLayoutParams(layoutParams);
            }
        });
    }

    @OnClick({R.id.submit_btn, R.id.fill_text})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.submit_btn:
                fillForm();
                break;
        }
    }

    /**
     * Walks the layout's children in order and stops at the first one that fails validation,
     * showing a toast and sending nothing. Values are keyed by each widget's title, and children
     * of other types are skipped.
     */
    private void fillForm() {
        Map<String, Object> dataMap = new HashMap<>();
        for (int i = 0, count = contentLayout.getChildCount(); i < count; i++) {
            View childView = contentLayout.getChildAt(i);
            if (childView instanceof QuestionView) {
                QuestionView questionView = (QuestionView) childView;
                if (!questionView.validate()) {
                    showToast("请检查必填数据是否遗漏");
                    return;
                }
                dataMap.put(questionView.getTitle(), questionView.getInputContent());
                continue;
            }
            if (childView instanceof SingleSelectView) {
                SingleSelectView singleSelectView = (SingleSelectView) childView;
                if (!singleSelectView.validate()) {
                    showToast("请检查必填数据是否遗漏");
                    return;
                }
                dataMap.put(singleSelectView.getTitle(), singleSelectView.getSelectedOption());
                continue;
            }
            if (childView instanceof MultiSelectView) {
                MultiSelectView multiSelectView = (MultiSelectView) childView;
                if (!multiSelectView.validate()) {
                    showToast("请检查必填数据是否遗漏");
                    return;
                }
                dataMap.put(multiSelectView.getTitle(), multiSelectView.getSelectedOptions());
                continue;
            }
            if (childView instanceof PictureSelectView) {
                PictureSelectView pictureSelectView = (PictureSelectView) childView;
                // Pictures are checked here rather than by a validate call: a required picture
                // with an empty URL fails.
                if (pictureSelectView.isRequired() && TextUtils.isEmpty(pictureSelectView.getImgUrl())) {
                    showToast("请检查必填数据是否遗漏");
                    return;
                }
                dataMap.put(pictureSelectView.getTitle(), pictureSelectView.getImgUrl());
                continue;
            }
            if (childView instanceof LocationView) {
                LocationView locationView = (LocationView) childView;
                if (!locationView.validate()) {
                    showToast("请检查必填数据是否遗漏");
                    return;
                }
                dataMap.put(locationView.getTitle(), locationView.getLocation());
                // Coordinates go in as strings under the fixed keys "latitude" and "longitude",
                // which onDynamicFormDataResult reads back.
                dataMap.put("latitude", String.valueOf(locationView.getLatitude()));
                dataMap.put("longitude", String.valueOf(locationView.getLongitude()));
                continue;
            }
        }
        // The form id is sent as a string, together with the map serialized to JSON.
        presenter.fillForm(String.valueOf(dynamicForm.getId()), GsonUtils.toJsonStr(dataMap));
    }

    @Override
    void onFillFormResult(boolean success) {
        // Success closes the screen; failure leaves it open with the entered values.
        showToast(success ? "提交成功" : "提交失败");
        if (success) {
            finish();
        }
    }

    @Override
    void onDynamicFormColumnResult(List<DynamicForm.FormItem> formColumns) {
        // A null list means the request failed. The filled data is requested only after the
        // widgets exist, because prefilling looks them up in formItemMaps.
        if (formColumns != null) {
            initDynamicForm(formColumns);
            // 获取已填报的数据
            presenter.getFilledData(dynamicForm.getId(), filledUserId);
        } else {
            showToast("获取表单信息失败");
        }
    }

    @Override
    void onDynamicFormDataResult(FormDataInfo formDataInfo) {
        // With no saved data, a toast appears only in read-only mode; an editable form just stays
        // empty.
        if (formDataInfo == null) {
            if (disableEdit) {
                showToast("填报信息为空");
            }
            return;
        }
        try {
            String content = formDataInfo.getContent();
            Gson gson = new Gson();
            // The saved content is a JSON object whose keys are item names; keys with no matching
            // widget, such as latitude and longitude, fall through every instanceof check.
            Map<String, Object> dataMap = gson.fromJson(content, new TypeToken<Map<String, Object>>(){}.getType());
            Set<String> keys = dataMap.keySet();
            for (String key : keys) {
                Object value = dataMap.get(key);
                if (value == null) {
                    continue;
                }
                View childView = formItemMaps.get(key);
                if (childView instanceof QuestionView) {
                    ((QuestionView) childView).setContent(value.toString());
                } else if (childView instanceof SingleSelectView) {
                    ((SingleSelectView) childView).setSelectedOption(value.toString());
                } else if (childView instanceof MultiSelectView) {
                    // A multi-select value is turned back into a string list by parsing its string
                    // form as JSON.
                    List<String> options = gson.fromJson(value.toString(), new TypeToken<List<String>>() {}.getType());
                    ((MultiSelectView) childView).setSelectedOptions(options);
                } else if (childView instanceof PictureSelectView) {
                    ((PictureSelectView) childView).setImgUrl(value.toString());
                } else if (childView instanceof LocationView) {
                    ((LocationView) childView).setAddress(value.toString());
                    // Coordinates are read from the sibling keys; if either is missing or
                    // unparsable, the exception is ignored and only the address is set.
                    try {
                        ((LocationView) childView).setLatitude(Double.parseDouble(dataMap.get("latitude").toString()));
                        ((LocationView) childView).setLongitude(Double.parseDouble(dataMap.get("longitude").toString()));
                    } catch (Exception ignore) {}
                }
            }
        } catch (Exception e) {
            // Any other failure is logged and ends prefilling, leaving the remaining keys
            // unapplied.
            e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture results are routed by the request code assigned in initDynamicForm; a pick whose
        // result is not OK changes nothing.
        if (pictureSelectViewMap.keySet().contains(requestCode) && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                pictureSelectViewMap.get(requestCode).setImgUri(uri);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("您选择的图片解析失败，请重新选择");
            }
        } else if (requestCode == LocationView.REQUEST_CODE && resultCode == RESULT_OK) {
            // 位置选择返回
            PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
            // A location pick carries a PoiInfo, whose address and coordinates are copied into the
            // last built location widget.
            locationView.setAddress(poiInfo.getAddress());
            locationView.setLatitude(poiInfo.getLocation().latitude);
            locationView.setLongitude(poiInfo.getLocation().longitude);
        }
    }

    /**
     * Ignored here; this screen only acts on column, filled-data and submit results.
     */
    @Override
    void onDynamicFormResult(DynamicForm dynamicForm) {
        // do nothing
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_info;
    }
}
