/*
 * Shows one monitoring warning with its handling suggestions, and lets the user add a suggestion
 * or report the warning. The static launcher puts a Message into the extras under "obj_argument";
 * init reads it back, keeps its id in msgId and asks the presenter for the detail. The presenter
 * answers through onWarnMessageResult, which caches the WarnMessage and fills the views. The
 * report button and the suggestion dialog both act on that cached message, so they do nothing
 * until a load has succeeded. A successful suggestion reloads the detail by msgId and closes the
 * dialog.
 */
package com.elvalio.digitalgh.function.infocenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Message;
import com.elvalio.digitalgh.entities.WarnMessage;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class WarnInfoDetailActivity extends WarnInfoDetailView {

    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.user)
    TextView userView;
    @BindView(R.id.warn_content)
    TextView contentView;
    @BindView(R.id.content)
    LinearLayout dealwithContentView;
    @BindView(R.id.report)
    TextView reportBtnView;

    /**
     * Set only by a successful detail load and null before that; report and send both check it.
     */
    WarnMessage message;
    /**
     * Handler-list text from the last successful load.
     */
    String leaders;
    /**
     * Stays -1 until init copies the launching message's id. Reloads after a new suggestion use
     * this id, so they work even while message is still null.
     */
    int msgId = -1;

    public static void startActivity(Context context, Message msg) {
        Bundle bundle = new Bundle();
        // The key must match the one init reads back with getSerializableExtra.
        bundle.putSerializable("obj_argument", msg);
        ActivityUtils.startActivity(context, WarnInfoDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_warn_info_detail;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("监控告警");
        // Expects the extra written by startActivity; a launch without it leaves msg null before
        // getId is called.
        Message msg = (Message) getIntent().getSerializableExtra("obj_argument");
        msgId = msg.getId();
        presenter.getWarnMessageDetail(msg.getId());
    }


    @OnClick({R.id.add_suggestion, R.id.report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_suggestion:
                showAddSuggestionDialog();
                break;
            case R.id.report:
                // The report goes to the loaded message's warning; nothing is sent before it loads.
                if (message != null) {
                    presenter.handlerUp(message.getId());
                }
                break;
        }
    }


    @Override
    void onAddSuggestionResult(Map<String, Object> data) {
        // The presenter passes null when the request errors, and an empty map is treated as a
        // failure too.
        if (data == null || data.isEmpty()) {
            showToast("添加意见失败");
        } else {
            // The list is not appended locally; a fresh detail request rebuilds the suggestion
            // list from the server response.
            presenter.getWarnMessageDetail(msgId);
            if (suggestionDialog != null && suggestionDialog.isShowing()) {
                suggestionDialog.dismiss();
            }
        }
    }

    @Override
    void onWarnMessageResult(WarnMessage message, String leaders) {
        if (message == null) {
            showToast("获取信息失败");
        } else {
            // The report button is visible only when the leaders string is non-empty.
            if (TextUtils.isEmpty(leaders)) {
                reportBtnView.setVisibility(View.GONE);
            } else {
                reportBtnView.setVisibility(View.VISIBLE);
            }
            this.leaders = leaders;
            this.message = message;
            timeView.setText(message.getCreateTime());
            userView.setText(message.getUname());
            contentView.setText(message.getContent());
            String suggestion = message.getComment();
            // The comment field holds a JSON array of suggestion entries
            List<Map<String, Object>> suggestions = new Gson().fromJson(suggestion, (Type) new TypeToken<List<Map<String, Object>>>() {
            }.getRawType());
            // Clearing first makes a reload replace the list, so entries are not duplicated after
            // each added suggestion.
            dealwithContentView.removeAllViews();
            if (suggestions != null && !suggestions.isEmpty()) {
                for (Map<String, Object> data : suggestions) {
                    // The row is inflated with attachToRoot false so it takes layout params from
                    // the parent, and addView below attaches it.
                    View dataView = LayoutInflater.from(this).inflate(R.layout.item_suggestion, dealwithContentView, false);
                    TextView userNameView = dataView.findViewById(R.id.user_name);
                    TextView contentView = dataView.findViewById(R.id.content);
                    TextView addTimeView = dataView.findViewById(R.id.add_time);
                    // Each entry must carry the keys userName, content and publishTime, which are
                    // read here as strings.
                    userNameView.setText(data.get("userName").toString());
                    contentView.setText(data.get("content").toString());
                    addTimeView.setText(data.get("publishTime").toString());
                    dealwithContentView.addView(dataView);
                }
            }
        }
    }


    /**
     * The dialog's send button reaches here; the suggestion goes to the loaded message's warning.
     */
    private void sendSuggestion(String suggestion) {
        if (message != null) {
            presenter.addSuggestion(message.getId(), suggestion);
        }
    }


    SuggestionDialog suggestionDialog;

    /**
     * Any open dialog is closed before the field is replaced, so at most one is showing and
     * suggestionDialog always points at it.
     */
    private void showAddSuggestionDialog() {
        if (suggestionDialog != null && suggestionDialog.isShowing()) {
            suggestionDialog.dismiss();
        }
        suggestionDialog = new SuggestionDialog(this);
        suggestionDialog.show();
    }

    /**
     * An inner class, so the send listener can call the activity's sendSuggestion and showToast.
     */
    class SuggestionDialog extends Dialog {

        EditText suggestionView;

        protected SuggestionDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_add_suggestion);

            // The window spans the full screen width and has a fixed height of 300 pixels.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = 300;
            this.getWindow().setAttributes(lp);

            suggestionView = findViewById(R.id.suggestion);
            findViewById(R.id.send).setOnClickListener(v -> {
                String suggestion = suggestionView.getText().toString();
                // Empty input only shows a toast. Otherwise the dialog stays open until
                // onAddSuggestionResult dismisses it on success.
                if (TextUtils.isEmpty(suggestion)) {
                    showToast("请输入您的意见");
                } else {
                    sendSuggestion(suggestion);
                }
            });
        }
    }
}
