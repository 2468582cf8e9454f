/*
 * RecyclerView that adds an optional maximum height, read from the maxHeight XML attribute, and a
 * bottom-reached callback. onMeasure caps the height spec when a positive maximum is set. A scroll
 * listener records the direction in onScrolled. On each scroll-state change it checks whether the
 * last item is fully visible, and calls the listener only while moving down and only if that
 * position differs from the previous check.
 */
package com.elvalio.common.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.common.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 可以设置最大高度的RecyclerView
 */

public class XRecyclerView extends SwipeRecyclerView {
    private final String TAG = XRecyclerView.class.getSimpleName();
    /**
     * Height cap in pixels; 0, the default, means no cap.
     */
    private int mMaxHeight;

    private int lastVisiblePosition;
    private OnScrollBottomListener onScrollBottomListener;
    private boolean scrollingToBottom;

    public XRecyclerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XRecyclerView);
        // Falls back to 0 when the attribute is missing. The values match_parent and wrap_content
        // return -1 or -2, which also disable the cap.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.XRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LayoutManager layoutManager = getLayoutManager();
                // Only LinearLayoutManager and its subclasses are handled; other layout managers
                // never trigger the callback.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int currentVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Example with 20 items: the callback fires when position 19 becomes fully
                    // visible and the previous check saw another position. Staying at the bottom
                    // and flinging again does not fire again until the list has moved away.
                    if (currentVisiblePosition == linearLayoutManager.getItemCount() - 1 && lastVisiblePosition != currentVisiblePosition) {
                        // 到底部了
                        if (onScrollBottomListener != null && scrollingToBottom) {
                            onScrollBottomListener.onScrollBottom();
                        }
                    }
                    // Updated on every state change, whether or not the bottom was reached.
                    lastVisiblePosition = currentVisiblePosition;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Reflects only the latest delta; a zero or upward dy disables the callback until
                // the list scrolls down again.
                scrollingToBottom = dy > 0;
            }
        });
    }

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.onScrollBottomListener = onScrollBottomListener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets content be shorter than the cap but never taller, and replaces the parent's
        // spec. Example: with a cap of 300 px and a parent offering exactly 800, the height is at
        // most 300.
        heightSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }


}
