/*
 * Turns a Uri into a local file path: file Uris give their path directly, while other Uris are
 * streamed through the ContentResolver into a copy in the cache directory, named from the
 * provider's display name or, lacking one, a timestamped jpg name.
 */
package com.elvalio.digitalgh.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.elvalio.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri转文件路径
 */
public class PathUtils {

    private static final String TAG = "PathUtils";

    /**
     * file://直接返回路径；content://（如相册选图）复制到缓存目录后返回该文件路径，失败返回null。需在IO线程调用
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Files with the same display name share one cache path, so a later copy overwrites an
        // earlier one.
        File file = new File(context.getCacheDir(), getDisplayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        // With no cursor, no row or a null name, the file is named img_ plus the current
        // milliseconds, e.g. img_ followed by the time and .jpg.
        return "img_" + System.currentTimeMillis() + ".jpg";
    }
}
