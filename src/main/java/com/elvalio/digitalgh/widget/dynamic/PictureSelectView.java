/*
 * A form field that lets the user pick an image, shows a small preview and uploads the chosen
 * file, keeping the returned address for submission. Tapping the image starts a content picker
 * under the stored request code, and the hosting activity must pass the chosen Uri back to
 * setImgUri. setImgUri decodes the preview on the calling thread and resolves a file path on an IO
 * thread. It then uploads the file as multipart form data and stores the address from the
 * response. Between that call and a successful response, getImgUrl returns null; setImgUrl can
 * preset an address for an image that is already stored.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PictureSelectView extends FrameLayout {

    private ImageView imgView;

    private TextView titleView;

    private TextView requiredView;

    private TextView removePicBtn;

    private TextView uploadBtn;

    private int requestCode;

    private TextView removeBtn;

    private OnRemoveClick onRemoveClick;

    private Uri imgUri;

    private String filePath;

    private String imgUrl;

    public PictureSelectView(Context context) {
        super(context);
        init(context);
    }

    public PictureSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PictureSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_picture_select, this, true);
        imgView = findViewById(R.id.img_view);
        titleView = findViewById(R.id.item_title);
        uploadBtn = findViewById(R.id.upload_btn);
        removePicBtn = findViewById(R.id.remove_btn);
        requiredView = findViewById(R.id.required);
        removeBtn = findViewById(R.id.remove_btn);
        // The picker opens only while the remove button is GONE, so a field that was given a
        // remove listener does not react to taps on the image.
        imgView.setOnClickListener(v -> {
            if (removeBtn.getVisibility() != GONE) {
                return;
            }
            // The Context is cast to Activity, so this view must be created with an Activity. The
            // picker result is delivered to that Activity together with requestCode.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            ((Activity)context).startActivityForResult(intent, requestCode);
        });
        removeBtn.setOnClickListener(v -> {
            if (onRemoveClick != null) {
                onRemoveClick.onRemove(this);
            }
        });
    }

    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        if (onRemoveClick != null) {
            removeBtn.setVisibility(VISIBLE);
        }
        this.onRemoveClick = onRemoveClick;
    }

    /**
     * Until this is called, the picker is started with request code 0.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setBitmap(Bitmap bitmap) {
        imgView.setImageBitmap(bitmap);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public boolean isRequired() {
        return requiredView.getVisibility() == VISIBLE;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRequired(boolean required) {
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public void setImage(Bitmap bitmap) {
        imgView.setImageBitmap(bitmap);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        Glide.with(this).load(imgUrl).into(imgView);
    }

    public void setImgUri(Uri imgUri) throws IOException {
        this.imgUri = imgUri;
        // The earlier picture's address no longer holds; it is set again once this one is uploaded.
        imgUrl = null;
        // The 100 by 100 bound keeps the preview decode small; getBitmap shows how the subsampling
        // factor is chosen.
        imgView.setImageBitmap(getBitmap(imgUri, 100, 100));
        // The path lookup may query a content provider, so it runs on an IO thread. The upload
        // chain starts in the UI-thread callback with the resolved path.
        RxUtils.runOnIOThreadWithUIThreadCallback(() -> {
            filePath = PathUtils.getPath(getContext(), imgUri);
            LogUtils.d("PictureSelectView", "picture path :" + filePath);
            return filePath;
        }, path -> {
            File file = new File(path);
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), req);
            RequestFactory.getDynamicFormApi().uploadImg(body)
                    .compose(RxUtils.scheduleIO2AndroidUI())
                    .subscribe(response -> {
                        LogUtils.d("PictureSelectView", GsonUtils.toJsonStr(response));
                        // Only a response code of 0 stores the returned source address. Any other
                        // code, or a failed request, leaves imgUrl unchanged and shows a short
                        // failure toast.
                        if (response.getCode() == 0) {
                            imgUrl = response.getData().getSrc();
                        } else {
                            Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }, e -> {
                        LogUtils.e("", e);
                        Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    });
        });
    }

    /**
     * Returns the resolved local path, which stays null until the IO step of setImgUri has run.
     */
    public String getPath() {
        return filePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Decodes the image twice. A bounds-only pass reads the size without allocating pixels, and a
     * second pass decodes at a reduced sample size. The stream is opened again for the second pass
     * because the first decode consumes it.
     */
    public Bitmap getBitmap(Uri uri, int maxWidth, int maxHeight) throws IOException {
        InputStream input = this.getContext().getContentResolver().openInputStream(uri);

        // Decode dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;

        // The longer side is divided by its limit using integer division. A 1000 by 400 image with
        // limits of 100 gives a ratio of 10, while a 90 by 80 image keeps a ratio of 1. The ratio
        // is then used as BitmapFactory's subsampling factor.
        int ratio = 1;
        if (imgWidth > imgHeight && imgWidth > maxWidth) {
            ratio = imgWidth / maxWidth;
        } else if (imgWidth <= imgHeight && imgHeight > maxHeight) {
            ratio = imgHeight / maxHeight;
        }
        if (ratio < 0) {
            ratio = 1;
        }

        //  load and decode bitmap
        options.inJustDecodeBounds = false;
        options.inSampleSize = ratio;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = this.getContext().getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();

        return bitmap;
    }
}
