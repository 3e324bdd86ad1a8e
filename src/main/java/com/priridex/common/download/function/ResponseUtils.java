package com.priridex.common.download.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import retrofit2.Response;

/**
 * Reads what a download needs from the server's answer to a range request.
 */
public class ResponseUtils {

    /** 206 means the server answered the range, so a download can go on where it stopped. */
    public static boolean isRangeSupported(Response<Void> response) {
        return response.code() == 206 || "bytes".equals(response.headers().get("Accept-Ranges"));
    }

    /** Answer to If-Range: the part asked for (206) when the file is the one the record names. */
    public static boolean isUnchanged(Response<Void> response) {
        return response.code() == 206;
    }

    /** Answer to If-Range: the whole file (200) when it changed since the record was written. */
    public static boolean isChanged(Response<Void> response) {
        return response.code() == 200;
    }

    /** The whole file's length: from Content-Range when given, else Content-Length, else -1. */
    public static long contentLength(Response<Void> response) {
        String range = response.headers().get("Content-Range");
        if (!TextUtils.isEmpty(range) && range.lastIndexOf('/') >= 0) {
            try {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } catch (NumberFormatException ignored) {
                // "*": unknown length; fall through to Content-Length
            }
        }
        String length = response.headers().get("Content-Length");
        try {
            return TextUtils.isEmpty(length) ? -1 : Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String getLastModify(Response<Void> response) {
        return response.headers().get("Last-Modified");
    }

    /** Opens the file with the app that shows it; an APK opens the installer. */
    public static void openFile(Context context, File file) {
        Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file)
                : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = "apk".equals(ext) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        context.startActivity(intent);
    }
}
