/*
 * Turns a Uri into a file path or URL string. An empty or file scheme returns the Uri path, and
 * http returns the whole Uri text. A content Uri is looked up in the image data column, first on
 * the Uri itself and then, if that finds nothing, in the external images table by id. Any other
 * scheme, https included, returns null.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriPathUtil {
    public static String getFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if ("http".equals(scheme)) {
            data = uri.toString();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri starts from an empty string, so a lookup that finds nothing returns ""
            // rather than null.
            data = "";
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]
                        {MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (
                            cursor.moveToFirst())
                        data = cursor.getString(0);
                    cursor.close();
                }
            } catch (Exception e) {
                // 查询失败时保留当前结果
            } finally {
                if (null != cursor) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        // 关闭失败时忽略
                    }
                }
            }
            // 直接查询不到路径时，按id到媒体库中查找
            if (TextUtils.isEmpty(data)) {
                try {
                    // The id is the last path segment, or the part after its first colon when it
                    // has one: "image:42" gives "42", and a plain "42" stays "42".
                    cursor = context.getContentResolver().query(MediaStore.Images.Media
                            .EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns
                            .DATA}, MediaStore.Images.ImageColumns._ID + "= ?", new String[]
                            { Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(uri.getLastPathSegment())
                                    && uri.getLastPathSegment().contains(":") ? uri.getLastPathSegment().split(":")[1] : uri.getLastPathSegment()},
                            null);
                    // A null cursor makes this call throw inside the try; the catch absorbs it,
                    // and data keeps its earlier value.
                    if (cursor.moveToFirst())
                        data = cursor.getString(0);
                } catch (Exception e) {
                    // 查询失败时保留当前结果
                } finally {
                    if (null != cursor) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            // 关闭失败时忽略
                        }
                    }
                }
            }
        }
        return data;
    }
}
