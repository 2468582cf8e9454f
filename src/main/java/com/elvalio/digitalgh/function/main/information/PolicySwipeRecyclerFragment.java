/*
 * Shows a pull-to-refresh, load-more list of policies for one policy type and opens a detail
 * screen on tap. policyType is DJ unless the owner sets it before the page resumes, and its string
 * value goes to PolicyPresenter with every request and to each detail launch. onResume builds the
 * adapter once and requests page 1 while the list is empty. Results come back through
 * onPoliciesResult. Rows reuse the news item layout.
 */
package com.elvalio.digitalgh.function.main.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Policy;
import com.elvalio.digitalgh.function.news.NewsDetailActivity;

import java.util.List;

public class PolicySwipeRecyclerFragment extends SwipeRecyclerFragment<PolicyPresenter> {

    private PolicyAdapter adapter;

    /**
     * Read in onResume, onRefresh, onLoadMore and the click handler, so it must be set before the
     * first resume to affect the first request.
     */
    Constants.PolicyType policyType = Constants.PolicyType.DJ;

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            adapter = new PolicyAdapter(context);
            setAdaper(adapter);
        }
        // A fetch happens only while no items are shown, so an already loaded tab is not requested
        // again when it becomes visible.
        if (adapter.getItemCount() == 0) {
            presenter.getLatestPolicy(policyType.value());
        }
        // The detail screen receives the policy id and the type string, while news items pass null
        // as the second argument.
        adapter.setOnItemClickListener((policy, position) -> NewsDetailActivity.startActivity(context, policy.getId(), policyType.value()));
    }

    @Override
    protected void onLoadMore() {
        presenter.getPolicy(policyType.value());
    }

    @Override
    public void onRefresh() {
        presenter.getLatestPolicy(policyType.value());
    }

    /**
     * PolicyPresenter calls this only for a successful reply that matches its current page, then
     * advances its counter. Page 1 replaces the items and higher pages are appended.
     */
    public void onPoliciesResult(List<Policy> policies, int policyPageNo) {
        setRefresing(false);
        if (policyPageNo == 1) {
            adapter.setDatas(policies);
        } else {
            adapter.appendData(policies);
        }
    }

    /**
     * Holds the same row views as the news holder, looked up by id in item_news_list.
     */
    static class NewsViewHolder extends BaseViewHolder<Policy> {

        TextView nameView;
        TextView sourceView;
        TextView publicTimeView;
        ImageView newsImgView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            sourceView = itemView.findViewById(R.id.source_view);
            publicTimeView = itemView.findViewById(R.id.publish_time_view);
            newsImgView = itemView.findViewById(R.id.news_img_view);
        }

    }

    static class PolicyAdapter extends BaseAdapter<Policy, NewsViewHolder> {

        private Context context;

        PolicyAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false));
        }

        @Override
        protected void onBindView(NewsViewHolder holder, Policy news, int viewType) {
            // Binds title, source, image and release time in that order. Each optional view is
            // hidden when its value is empty and reset to visible otherwise, because holders are
            // recycled.
            holder.nameView.setText(news.getTitle());
            String source = news.getSource();
            if (TextUtils.isEmpty(source)) {
                holder.sourceView.setVisibility(View.GONE);
            } else {
                holder.sourceView.setVisibility(View.VISIBLE);
                holder.sourceView.setText(source);
            }
            String simpleImgUrl = news.getSimpleImg();
            if (TextUtils.isEmpty(simpleImgUrl)) {
                holder.newsImgView.setVisibility(View.GONE);
            } else {
                holder.newsImgView.setVisibility(View.VISIBLE);
                // Both an empty image address and a failed load leave the image view hidden.
                // Returning true on failure keeps Glide from applying its own failure handling,
                // and false on success lets Glide set the drawable.
                Glide.with(holder.newsImgView).load(simpleImgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.newsImgView.setVisibility(View.GONE);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(holder.newsImgView);
            }
            // The release time fills the view that news rows use for their publish time.
            String publishTime = news.getReleaseTime();
            if (TextUtils.isEmpty(publishTime)) {
                holder.publicTimeView.setVisibility(View.GONE);
            } else {
                holder.publicTimeView.setVisibility(View.VISIBLE);
                holder.publicTimeView.setText(publishTime);
            }
        }
    }

}
