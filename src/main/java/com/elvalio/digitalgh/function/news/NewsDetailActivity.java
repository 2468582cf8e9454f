/*
 * Shows the detail screen for either a news item or a policy item, chosen by whether a type was
 * passed. startActivity packs the id and the optional type into the launch Bundle, and init reads
 * them back, picks the toolbar title and asks the presenter for policy detail (type present) or
 * news detail (type absent). The presenter answers through the NewsDetailView callbacks, which
 * fill the bound views. For policy items the attention tip sends add or cancel requests, and the
 * attentioned flag changes only when the server confirms.
 */
package com.elvalio.digitalgh.function.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.widget.HtmlTextView;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.News;
import com.elvalio.digitalgh.entities.Policy;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class NewsDetailActivity extends NewsDetailView {

    private String id, type;
    /**
     * Starts false; it is loaded from Policy.isFocus() and afterwards flipped only by the success
     * callbacks, so the tip label follows the server state rather than the click.
     */
    private boolean attentioned;
    @BindView(R.id.attention_tip)
    TextView attentionView;
    @BindView(R.id.title)
    TextView titileView;
    @BindView(R.id.source_view)
    TextView sourceView;
    @BindView(R.id.publish_time_view)
    TextView publishTimeView;
    @BindView(R.id.summary_view)
    TextView summaryView;
    @BindView(R.id.content)
    HtmlTextView contentView;

    public static void startActivity(Context context, String id, String type) {
        Bundle args = new Bundle();
        // An empty type is left out of the Bundle, so init reads null and takes the news path.
        if (!TextUtils.isEmpty(type)) {
            args.putString("type_argument", type);
        }
        args.putString("id_argument", id);
        ActivityUtils.startActivity(context, NewsDetailActivity.class, args);
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id_argument");
        type = getIntent().getStringExtra("type_argument");

        initClosableToolbar();
        // Defaults to the news title when the type matches none of the four policy types,
        // including when it is null.
        String title = getString(R.string.news);
        if (Constants.PolicyType.DJ.equalValue(type)) {
            title = getString(R.string.dj);
        }else if (Constants.PolicyType.JC.equalValue(type)) {
            title = getString(R.string.jc);
        }else if (Constants.PolicyType.PX.equalValue(type)) {
            title = getString(R.string.px);
        }else if (Constants.PolicyType.ZD.equalValue(type)) {
            title = getString(R.string.zd);
        }
        initToolbarTitle(title);
        // A non-empty type means a policy item; the summary view is hidden because
        // showPolicyDetail never fills it.
        if (!TextUtils.isEmpty(type)) {
            this.summaryView.setVisibility(View.GONE);
            presenter.getPolicyDetail(id);
        }else {
            presenter.getNewsDetail(id);
        }
    }

    @Override
    void onNewsDetailResult(News news) {
        showNewsDetail(news);
    }

    @Override
    void onPolicyDetailResult(Policy policy) {
        showPolicyDetail(policy);
    }

    @Override
    void onAttentionAdded() {
        showToast(R.string.add_attention_success);
        // Set only after the add request succeeded; a failed request leaves the flag and the label
        // as they were.
        attentioned = true;
        setAttentionTip();
    }

    @Override
    void onAttentionCanceled() {
        showToast(R.string.cancel_attention_success);
        attentioned = false;
        setAttentionTip();
    }

    @OnClick(R.id.attention_tip)
    public void onClick(View view) {
        // News items have no attention action, so clicks are ignored when no type was passed.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (!attentioned) {
            presenter.addAttention(id);
        }else {
            presenter.cancelAttention(id);
        }
    }

    private void showNewsDetail(News news) {
        titileView.setText(news.getInformationName());
        sourceView.setText(news.getSource());
        publishTimeView.setText(news.getPublishTime());
        summaryView.setText(news.getSummary());
        contentView.setText(news.getContent());
        // attentioned is not touched here, so a news item always shows the not-yet-attended label.
        setAttentionTip();
    }

    private void showPolicyDetail(Policy policy) {
        // Must be assigned before setAttentionTip so the label matches the policy's current focus
        // state.
        attentioned = policy.isFocus();
        titileView.setText(policy.getTitle());
        sourceView.setText(policy.getSource());
        publishTimeView.setText(policy.getReleaseTime());
        contentView.setText(policy.getContent());
        setAttentionTip();
    }

    private void setAttentionTip() {
        if (attentioned) {
            attentionView.setText(R.string.tip_cancel_attention);
        }else {
            attentionView.setText(R.string.tip_attention);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }
}
