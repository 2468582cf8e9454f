/*
 * Shows a pull-to-refresh, load-more list of news and opens a detail screen on tap. onResume
 * builds the adapter once and asks NewsPresenter for page 1 while the list is empty. Refresh and
 * load-more call the presenter again, and the presenter answers through onNewsResult with the data
 * and its page number. The nested holder and adapter bind each News item to an item_news_list row.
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
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.News;
import com.elvalio.digitalgh.function.news.NewsDetailActivity;

import java.util.List;

public class NewsSwipeRecyclerFragment extends SwipeRecyclerFragment<NewsPresenter> {

    /**
     * Created on the first onResume and then kept by this instance, so loaded items survive later
     * pauses and resumes.
     */
    private NewsAdapter newsAdapter;

    @Override
    public void onResume() {
        super.onResume();
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(context);
            setAdaper(newsAdapter);
        }
        // Only an empty list triggers a fetch, so returning to a loaded tab does not reload it. If
        // the first reply fails, the list stays empty and the next resume tries again.
        if (newsAdapter.getItemCount() == 0) {
            presenter.getLatestNews();
        }
        // The listener is set again on every resume. Detail opens with the news id and a null
        // second argument.
        newsAdapter.setOnItemClickListener((news, position) -> NewsDetailActivity.startActivity(context, news.getNewsId(), null));
    }

    /**
     * Page 1 means a fresh load or a refresh, so its items replace the list. Later pages are
     * appended in order.
     */
    void onNewsResult(List<News> newsList, int pageNo) {
        setRefresing(false);
        if (pageNo == 1) {
            newsAdapter.setDatas(newsList);
        } else {
            newsAdapter.appendData(newsList);
        }
    }

    @Override
    public void onRefresh() {
        presenter.getLatestNews();
    }

    /**
     * Asks for the page after the last one loaded, since the presenter advances its counter on
     * each success.
     */
    @Override
    protected void onLoadMore() {
        presenter.getNews();
    }

    static class NewsViewHolder extends BaseViewHolder<News> {

        TextView nameView;
        TextView sourceView;
        TextView publicTimeView;
        ImageView newsImgView;

        /**
         * Row views are looked up once per holder rather than on every bind.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            sourceView = itemView.findViewById(R.id.source_view);
            publicTimeView = itemView.findViewById(R.id.publish_time_view);
            newsImgView = itemView.findViewById(R.id.news_img_view);
        }
    }

    static class NewsAdapter extends BaseAdapter<News, NewsViewHolder> {

        private Context context;

        NewsAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows get the parent's layout params but are not attached, because RecyclerView
            // attaches them itself.
            return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false));
        }

        @Override
        protected void onBindView(NewsViewHolder holder, News news, int viewType) {
            holder.nameView.setText(news.getInformationName());
            // Each optional view is hidden when its value is empty and made visible otherwise,
            // because a recycled holder may still be hidden from an earlier item.
            String source = news.getSource();
            if (TextUtils.isEmpty(source)) {
                holder.sourceView.setVisibility(View.GONE);
            } else {
                holder.sourceView.setVisibility(View.VISIBLE);
                holder.sourceView.setText(source);
            }
            String publishTime = news.getPublishTime();
            if (TextUtils.isEmpty(publishTime)) {
                holder.publicTimeView.setVisibility(View.GONE);
            } else {
                holder.publicTimeView.setVisibility(View.VISIBLE);
                holder.publicTimeView.setText(publishTime);
            }
            String imgUrl = news.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                holder.newsImgView.setVisibility(View.GONE);
            } else {
                holder.newsImgView.setVisibility(View.VISIBLE);
                // A failed load hides the image view and returns true, so Glide skips its own
                // failure handling. onResourceReady returns false, so Glide still sets the loaded
                // drawable.
                Glide.with(holder.newsImgView).load(imgUrl)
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
        }
    }

}
