package com.elvalio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elvalio.common.R;
import com.elvalio.common.entities.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: BannerCarouselView
 * @description: 广告轮播组件
 */
public class BannerCarouselView extends FrameLayout implements android.os.Handler.Callback {
    private final String TAG = "BannerCarouselView";
    private ViewPager mContainer;

    private Context mContext;

    //默认每4秒滚动一次
    private int INDICATOR_DELAY = 4000;
    //切换消息标识
    private final int MSG_CHANGE_INDICATOR = 0;

    //轮播指示点
    private final int INDICATOR_SELECTED = R.drawable.ic_indicator_selected_circle;
    private final int INDICATOR_NORMAL = R.drawable.ic_indicator_circle;

    private LinearLayout mIndicator;

    private PictureAdapter mBannerAdapter;

    //事件侦听器
    private OnItemClickListener mOnItemClick;
    private int cornerRadius;
    private String scaleType;

    public BannerCarouselView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerCarouselView(Context context) {
        this(context, null);
    }

    // 图片切换Handler
    private android.os.Handler mHandler = new android.os.Handler(this);

    // 初始化banner view
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerCarouselView);
        // Read once at inflation; it is applied only to pages created later in instantiateItem.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BannerCarouselView_corner_radius, 0);
        int interval = typedArray.getInteger(R.styleable.BannerCarouselView_interval, 0);
        if (interval > 0) {
            INDICATOR_DELAY = 1000 * interval;
        }
        scaleType = typedArray.getString(R.styleable.BannerCarouselView_scaleType);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_carousel, this);
        mContainer = view.findViewById(R.id.banner_container);
        mIndicator = view.findViewById(R.id.circle_indicator_layout);
        mBannerAdapter = new PictureAdapter(context);
        mContainer.setAdapter(mBannerAdapter);
        mContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-scroll so pending messages don't keep driving a detached view.
        pause();
    }

    public void pause() {
        mHandler.removeMessages(MSG_CHANGE_INDICATOR);
    }

    public void resume() {
        // With no pages there is nothing to rotate, so no message is posted.
        if (mBannerAdapter.getCount() > 0) {
            mHandler.removeMessages(MSG_CHANGE_INDICATOR);
            Message msg = mHandler.obtainMessage(MSG_CHANGE_INDICATOR, mContainer.getCurrentItem());
            mHandler.sendMessageDelayed(msg, INDICATOR_DELAY);
        }
    }

    public boolean isEmpty() {
        return mBannerAdapter.getCount() == 0;
    }

    /**
     * 设置事件侦听器
     *
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClick = listener;
    }

    /**
     * 填充数据
     *
     * @param dataList
     */
    public void setData(List dataList) {
        mBannerAdapter.setData(dataList);
        // The adapter is updated first so setIndicatorSelected sees the new count.
        initIndicator(dataList.size());
    }

    /**
     * 初始化滚动条
     *
     * @param count
     */
    private void initIndicator(int count) {
        // Drops any tick that was scheduled for the previous data set.
        mHandler.removeMessages(MSG_CHANGE_INDICATOR);

        mIndicator.removeAllViews();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int indicatorSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.leftMargin = margin;
            params.rightMargin = margin;
            imageView.setLayoutParams(params);
            mIndicator.addView(imageView);
        }
        setIndicatorSelected(0);
        // Reschedules even though setIndicatorSelected(0) may already have done so; with no data
        // this schedules a tick that is then ignored.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CHANGE_INDICATOR, 0), INDICATOR_DELAY);
    }

    /**
     * 设置滚动条选中项
     *
     * @param selected
     */
    private void setIndicatorSelected(int selected) {
        // 没有数据时无需轮播
        if (mBannerAdapter.getCount() == 0) {
            return;
        }
        if (selected >= mBannerAdapter.getCount()) {
            // Wraps past the last page, so with 3 pages the tick after page 2 goes back to 0.
            selected = selected % mBannerAdapter.getCount();
        }

        if (selected != mContainer.getCurrentItem()) {
            mContainer.setCurrentItem(selected);
        }
        // Each selection, automatic or by swipe, restarts the full delay, so a manual swipe
        // postpones the next auto-advance.
        mHandler.removeMessages(MSG_CHANGE_INDICATOR);
        Message msg = mHandler.obtainMessage(MSG_CHANGE_INDICATOR, selected);
        mHandler.sendMessageDelayed(msg, INDICATOR_DELAY);

        int count = mIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) mIndicator.getChildAt(i);
            if (i != selected) {
                imageView.setImageResource(INDICATOR_NORMAL);
            } else {
                imageView.setImageResource(INDICATOR_SELECTED);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHANGE_INDICATOR) {
            // obj carries the page that was current when the message was posted, not the page
            // shown at delivery time.
            int position = (int) msg.obj;
            setIndicatorSelected(position + 1);
        }
        // Returning false doesn't matter here, because the Handler has no handleMessage override
        // to fall back on.
        return false;
    }

    private class PictureAdapter extends PagerAdapter {
        private List<Object> carouselList = new ArrayList<>();
        private Context context;
        private List<View> views = new ArrayList<>();

        public PictureAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<Object> dataList) {
            carouselList.clear();
            // The adapter keeps its own copy, so later changes to the caller's list have no effect
            // until setData is called again.
            carouselList.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return carouselList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup view, final int position) {
            final Object obj = carouselList.get(position);

            View result;
            // Views are cached by position and never evicted; after setData the cached views for
            // existing positions are reused.
            if (views.size() <= position) {
                //没有缓存View对象，为该页创建视图对象
                result = LayoutInflater.from(context).inflate(R.layout.item_view_banner, null);
                CardView cardView = result.findViewById(R.id.card_view);
                cardView.setRadius(cornerRadius);
                views.add(result);
            } else {
                //获取缓存中的View对象
                result = views.get(position);
            }

            //将返回的View对象装入容器
            if (result.getParent() == null) {
                view.addView(result);
            }

            ImageView imageView = result.findViewById(R.id.img);
            // The attribute value is compared case-sensitively against "fitXy"; any other value
            // keeps the layout's scale type.
            if ("fitXy".equals(scaleType)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // An Integer is passed to Glide as a resource ID; other types leave the image
            // unchanged.
            if (obj instanceof Integer) {
                Glide.with(mContext).load(obj).into(imageView);
            } else if (obj instanceof Picture) {
                Picture picture = (Picture) obj;
                Glide.with(mContext).load(picture.getUrl()).into(imageView);
            }
            imageView.setOnClickListener(v -> {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(obj, position);
                }
            });
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj, int position);
    }
}
