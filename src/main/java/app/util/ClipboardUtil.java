/*
 * Reads the first item's text from the system clipboard and clears the clipboard, both through the
 * application context from ApiApplication.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dratanor.app.common.ApiApplication;

public class ClipboardUtil {

    //获取剪切板上的文本
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) ApiApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read. A missing clipboard service, no clip,
        // or an item without text all give an empty string, never null.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (!TextUtils.isEmpty(pasteData)) {
                return String.valueOf(pasteData);
            }
        }
        return "";
    }

    //清空剪切板
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) ApiApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                // Clearing means replacing the primary clip with an empty plain-text clip; any
                // exception is caught and only printed.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
