/*
 * Lists the logged-in user's messages in a pull-to-refresh, load-more list and opens a warning
 * detail screen when one is tapped. A nested fragment forwards refresh and load-more gestures back
 * to the activity through its InformationCenterView field. The activity asks the presenter for the
 * first or next page. The presenter's result replaces the adapter data for the first page and is
 * appended for later pages.
 */
package com.elvalio.digitalgh.function.infocenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Message;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

/**
 * 消息中心：分页列出消息，点击查看告警详情
 */
public class InformationCenterActivity extends InformationCenterView {
    private MessageFragment messageFragment;
    private MessageAdapter messageAdapter;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, InformationCenterActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_toolbar_container;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("消息中心");
        messageAdapter = new MessageAdapter(this);
        // The tapped Message itself is passed to the detail screen.
        messageAdapter.setOnItemClickListener((data, position) -> WarnInfoDetailActivity.startActivity(this, data));
        messageFragment = new MessageFragment();
        // Must be set before the fragment can fire onRefresh or onLoadMore, since both call
        // through this field.
        messageFragment.informationCenterView = this;
        messageFragment.setAdaper(messageAdapter);
        // Replaces whatever occupies the content container of the shared toolbar layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, messageFragment).commit();
    }

    @Override
    protected void onFirstResume() {
        // The first load always resets to the first page.
        loadMessages(true);
    }

    @Override
    void loadMessages(boolean reset) {
        // 未登录时没有消息可取
        if (App.getAppContext().isUserLogined()) {
            presenter.getMessages(reset);
        } else {
            // With no logged-in user, nothing is requested and the refresh indicator is stopped so
            // it does not keep spinning.
            messageFragment.setRefresing(false);
        }
    }

    @Override
    void onMessagesResult(List<Message> messages, int pageNo) {
        // Any delivered page ends the refresh indicator, whether it came from a pull or a
        // load-more.
        messageFragment.setRefresing(false);
        // 第一页替换列表，之后的页追加
        if (pageNo == Constants.DEFAULT_FIRST_PAGE_NO) {
            // pageNo is the page the presenter requested, before its own counter moves on: a reset
            // request reports DEFAULT_FIRST_PAGE_NO and replaces the list, and the next load-more
            // reports the following page and appends.
            messageAdapter.setDatas(messages);
        } else {
            messageAdapter.appendData(messages);
        }
    }

    /**
     * A static nested class holds no implicit activity reference; the link back is the explicit
     * informationCenterView field.
     */
    public static class MessageFragment extends SwipeRecyclerFragment {
        InformationCenterView informationCenterView;

        @Override
        protected void onLoadMore() {
            informationCenterView.loadMessages(false);
        }

        @Override
        public void onRefresh() {
            informationCenterView.loadMessages(true);
        }
    }

    static class MessageViewHolder extends BaseViewHolder<Message> {
        TextView contentView, timeView;

        /**
         * Looks up the content and time views once per holder so binding only sets text.
         */
        MessageViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
        }
    }

    static class MessageAdapter extends BaseAdapter<Message, MessageViewHolder> {

        MessageAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(MessageViewHolder holder, Message data, int position) {
            holder.contentView.setText(data.getContent());
            holder.timeView.setText(data.getCreateTime());
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, leaving the attach
            // to RecyclerView.
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
        }
    }
}
