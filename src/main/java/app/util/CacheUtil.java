/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. deleteRecursive and getFileSize both walk a directory tree
 * depth-first. getCacheSize adds up the two trees and passes the byte count to formatSize.
 * formatSize returns a string with two decimals and a K, M, G or T suffix.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {


    /**
     * 清除本应用缓存
     */
    public static void clearCache(Context context) {
        File file = context.getCacheDir();
        // deleteRecursive removes the cache directory itself as well as its contents, and its
        // boolean result is ignored here.
        deleteRecursive(file);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = context.getExternalCacheDir();
            deleteRecursive(file);
        }
    }

    /**
     * 递归删除本应用文件夹下的内容
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        // 先列出目录下文件
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            // Children are deleted before their directory, because File.delete removes only empty
            // directories. The first child that fails ends the walk with false, so later siblings
            // are left in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 删除该文件或空目录
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception while listing is caught below, and the size counted so far is
            // returned. This includes the null array returned for a path that is not a directory.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Units step by 1024, and the first unit whose value stays below 1 is never passed. For
        // example, 1536000 bytes gives kilo 1500 and mega about 1.46, so the result is "1.46M".
        // Sizes under 1 KB still print in K, so 512 bytes gives "0.50K".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the printed decimal digits
            // rather than the exact binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    public static String getCacheSize(Context context) throws Exception {
        long fileSize = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(fileSize);
    }
}
