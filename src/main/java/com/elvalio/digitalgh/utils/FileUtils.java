/*
 * Writes a downloaded response body into a download folder on external storage, and creates an
 * empty export file in an export folder. It also shares a file through an ACTION_SEND intent, with
 * the MIME type read from the file's media metadata. The file methods return an absolute path when
 * they succeed and an empty string when they fail. Callers pass that path on to shareFile.
 */
package com.elvalio.digitalgh.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elvalio.common.utils.LogUtils;
import com.elvalio.digitalgh.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 文件工具类
 */

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Copies the body stream into filePath under the download folder and returns the file's
     * absolute path. It returns "" when the name is empty, the storage is not mounted, the folder
     * cannot be made or the copy fails.
     */
    public static String writeToTargetFile(Response<ResponseBody> response, String filePath) {
        String path = "";
        ResponseBody body = response.body();
        if (TextUtils.isEmpty(filePath)) {
            return path;
        }
        String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            return path;
        }

        File downloadFolder = new File(
                Environment.getExternalStorageDirectory().getAbsoluteFile()
                        + File.separator + Constants.EXTRA_DIR + File.separator + Constants.DOWNLOAD_FILE_FOLDER);

        // mkdirs is only tried when the folder is missing. A failure to create it ends the call.
        if (!downloadFolder.exists() && !downloadFolder.mkdirs()) {
            return path;
        }

        File file = new File(downloadFolder, filePath);
        try {
            // 删除失败时继续写入已有文件
            if (!file.exists() || file.delete()) {
                if (!file.createNewFile()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // A failure here is only logged. The copy below still tries to open the file.
            LogUtils.e(TAG, e);
        }
        InputStream inputStream = body.byteStream();
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            // The copy reads and writes 1 KB at a time until read returns -1 at the end of the
            // stream.
            byte[] buff = new byte[1024];
            while (true) {
                int len = inputStream.read(buff);
                if (len == -1) {
                    break;
                }

                outputStream.write(buff, 0, len);
            }

            // The path is only set after the whole stream has been copied.
            path = file.getAbsolutePath();
        } catch (Exception e) {
            // A file that was partly written stays on disk, but the caller gets "".
            path = "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtils.e(TAG, e2);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtils.e(TAG, e2);
                }
            }
        }

        return path;
    }

    /**
     * Returns the path of a new, empty file under the export folder, or "" on failure. Any
     * existing file with that name is deleted first, and the call fails if it cannot be deleted.
     */
    public static String createExcelFile(String fileName) {
        try {
            String status = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(status)) {
                return "";
            }

            File exportFolder = new File(
                    Environment.getExternalStorageDirectory().getAbsoluteFile()
                            + File.separator + Constants.EXTRA_DIR + File.separator + Constants.EXPORT_FILE_FOLDER);

            if (!exportFolder.exists() && !exportFolder.mkdirs()) {
                return "";
            }

            File file = new File(exportFolder, fileName);
            if (file.exists() && !file.delete()) {
                return "";
            }

            if (!file.exists()) {
                // The boolean result is ignored. Only an IOException makes the method return "".
                file.createNewFile();
            }

            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(TAG, e);
            return "";
        }
    }

    /**
     * From Android N on, the file is shared through a FileProvider content Uri. The authority
     * string must match the provider declared in the manifest. On older versions a plain file Uri
     * is used.
     */
    public static void shareFile(String url, Context context) {
        File file = new File(url);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //将File文件转为Uri
            uri = FileProvider.getUriForFile(context.getApplicationContext(),
                    "com.elvalio.digitalgh.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // 获取文件file的MIME类型
        intent.setType(getMimeType(file.getAbsolutePath()));
        // Needed so that the activity can be started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // 判断是否有可处理该文件的应用
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可以处理该pdf文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据文件的元数据获得对应的MIME类型，无法获取时返回 *&#47;*
     *
     * @param file
     */
    public static String getMimeType(String file) {
        // Kept when extractMetadata returns null.
        String type = "*/*";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (file != null) {
            try {
                retriever.setDataSource(file);
                String extracted = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (extracted != null) type = extracted;
            } catch (RuntimeException e) {
            }
        }
        // The retriever is released in every case, including when setDataSource threw.
        try {
            retriever.release();
        } catch (Exception e) {
        }
        return type;
    }
}
