package com.elvalio.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.utils.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * HTML 文本View，可以加载图片
 */
public class HtmlTextView extends TextView {
    private final String TAG = HtmlTextView.class.getSimpleName();

    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(final String html) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String imageUrl) {
                // An empty drawable is returned at once; Html.fromHtml does not wait for the
                // image, which is filled in later.
                final UrlBitmapDrawable result = new UrlBitmapDrawable();
                compositeDisposable.add(RxUtils.runOnIoThread(() -> {
                    FutureTarget<Bitmap> future = Glide.with(HtmlTextView.this).asBitmap().load(imageUrl).submit();

                    try {
                        // Blocks the IO thread until Glide delivers the bitmap.
                        result.bitmap = future.get();

                        RxUtils.runOnUIThread(() -> {
                            int width = getWidth() - getPaddingLeft() - getPaddingRight();
                            int bitW = result.bitmap.getWidth();
                            int bitH = result.bitmap.getHeight();
                            if (width > 0 && bitW > width) {
                                // Scales proportionally to the content width, for example 1000x500
                                // at width 400 becomes 400x200.
                                int newW = width;
                                int newH = bitH * newW / bitW;
                                result.bitmap = resizeBitmap(result.bitmap, newW, newH);
                            }
                            result.setBounds(0, 0, result.bitmap.getWidth(), result.bitmap.getHeight());
                            invalidate();
                            // Setting the current text again makes the layout pick up the new
                            // drawable bounds.
                            HtmlTextView.super.setText(getText());
                        });

                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getLocalizedMessage(), e);
                    }
                }));

                return result;
            }
        };

        Spanned spanned = Html.fromHtml(html, imageGetter, null);
        setText(spanned);
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int newW, int newH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newW / w, (float) newH / h);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending loads, although UI callbacks already posted are not tracked.
        compositeDisposable.clear();
    }

    class UrlBitmapDrawable extends BitmapDrawable {
        Bitmap bitmap;

        public UrlBitmapDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Draws at the origin of the bounds and draws nothing until the bitmap arrives.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
