/*
 * Shows settings for one dynamic form and routes each action either to an editor screen or to a
 * presenter call. init reads the form from the intent, picks the visible actions from its status
 * code, and registers a receiver for "update_dynamic_form" that replaces the held form, so later
 * actions use the latest copy. A successful revoke, submit or delete broadcasts "refresh" and
 * closes the screen. The receiver is unregistered in onDestroy.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class DynamicFormSettingActivity extends DynamicFormSettingView
{
    @BindView(R.id.revocation_form)
    TextView revocationView; // 撤回表单
    @BindView(R.id.submit_from)
    LinearLayout submitFormView;
    @BindView(R.id.delete_form)
    TextView deleteFormView; // 删除表单
    @BindView(R.id.push_msg_layout)
    LinearLayout pushMsgLayout;
    private DynamicForm dynamicForm;
    
    /**
     * Replaces the whole form with the broadcast's extra; an intent without that extra sets
     * dynamicForm to null.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            dynamicForm = (DynamicForm)intent.getSerializableExtra("update_dynamic_form");
        }
    };
    public static void startActivity(Context context, DynamicForm dynamicForm)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormSettingActivity.class, bundle);
    }
    
    @Override
    protected int getContentView()
    {
        return R.layout.activity_dynamic_form_setting;
    }
    
    @Override
    protected void init()
    {
        initClosableToolbar();
        initToolbarTitle("智能表单设置");
        dynamicForm = (DynamicForm)getIntent().getSerializableExtra("obj_argument");
        String status = dynamicForm.getStatus();
        // Status "10" or "40" offers revoke and "00" offers submit. Any other code leaves both
        // views as the layout declares them.
        if ("10".equals(status) || "40".equals(status))
        {
            revocationView.setVisibility(View.VISIBLE);
            submitFormView.setVisibility(View.GONE);
        }
        else if ("00".equals(status))
        {
            submitFormView.setVisibility(View.VISIBLE);
            revocationView.setVisibility(View.GONE);
        }
        // The push-message row is shown for status "40" alone.
        if ("40".equals(status))
        {
            pushMsgLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            pushMsgLayout.setVisibility(View.GONE);
        }
        IntentFilter intentFilter = new IntentFilter("update_dynamic_form");
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    
    @OnClick({ R.id.basic_info, R.id.fill_time, R.id.form_status, R.id.submit_from, R.id.revocation_form,
        R.id.push_msg, R.id.short_message_notify, R.id.delete_form })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.basic_info:
                DynamicBasicInfoModifyActivity.startActivity(this, dynamicForm);
                break;
            case R.id.fill_time:
                DynamicFormFillTimeActivity.startActivity(this, dynamicForm);
                break;
            case R.id.form_status:
                DynamicFormStatusActivity.startActivity(this, dynamicForm);
                break;
            case R.id.revocation_form:
                // Revoking sends status "00", the code init treats as submittable.
                presenter.revocateForm(dynamicForm.getId(),"00"); // 撤回表单
                break;
            case R.id.submit_from:
                // Submitting goes through the publish screen, which collects departments and sends
                // status "10".
                DynamicFormPublishActivity.startActivity(this, dynamicForm);
                break;
            case R.id.push_msg:
                presenter.pushMsg(dynamicForm.getId());
                break;
            case R.id.delete_form:
                // Deletion runs only after the user confirms; cancel just closes the dialog.
                new AlertDialog.Builder(this).setMessage("确定删除该表单？")
                    .setNegativeButton("取消", (di,i)->di.dismiss())
                    .setPositiveButton("确定", (di,i)->presenter.deleteDynamicForm(String.valueOf(dynamicForm.getId())))
                    .create()
                    .show();
                break;
        }
    }
    
    @Override
    void onDynamicFormDeleted(boolean isSuccess, String id)
    {
        if (isSuccess)
        {
            showToast("删除成功");
            refreshFormList();
            finish();
        }
        else
        {
            showToast("删除失败");
        }
    }
    
    @Override
    void onRevocate(boolean success)
    {
        showToast(success ? "撤回表单成功" : "撤回表单失败");
        if (success)
        {
            refreshFormList();
            finish();
        }
    }
    
    @Override
    void onSubmit(boolean success)
    {
        showToast(success ? "提交表单成功" : "提交表单失败");
        if (success)
        {
            refreshFormList();
            finish();
        }
    }
    
    @Override
    void onPushMsg(boolean success)
    {
        showToast(success ? "催填成功" : "催填失败");
    }
    
    private void refreshFormList()
    {
        Intent intent = new Intent("refresh");
        sendBroadcast(intent);
    }
    
    @Override
    protected void onDestroy()
    {
        // unregisterReceiver throws if the receiver was never registered, e.g. when init stopped
        // before registering it; the error is logged so the activity can still finish being
        // destroyed.
        try
        {
            unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            e("", e);
        }
        super.onDestroy();
    }
}
