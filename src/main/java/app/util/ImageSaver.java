/*
 * Saves bitmaps as JPEG files in the device camera folder and announces them to the media scanner.
 * getSaveDirectory chooses the folder, and saveBitmap writes a timestamped file there and shows a
 * toast with the outcome. saveView passes a view's drawing cache to saveBitmap. decodeBase64 turns
 * a comma-prefixed base64 string into a Bitmap.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * 获取图片保存目录，无法使用时返回空字符串
     */
    public static String getSaveDirectory(){
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            // A lower-case "dcim" folder is used when it exists; otherwise "DCIM" is used and
            // created if missing. An empty string means storage is not mounted or the folder could
            // not be created.
            String path_dcim_small = Environment.getExternalStorageDirectory().getPath() + "/dcim/";
            File file_dcim_small = new File(path_dcim_small);
            if (!file_dcim_small.exists()){
                String path_DCIM_BIG = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
                File fileBIG = new File(path_DCIM_BIG);
                if (!fileBIG.exists()){
                    if (!fileBIG.mkdirs()){
                        return "";
                    }
                }
                return path_DCIM_BIG;
            } else {
                return path_dcim_small;
            }
        } else {
            return "";
        }
    }

    public static void saveBitmap(Bitmap bitmap, Activity activity){
        File file = new File(getSaveDirectory());
        //创建文件夹
        if (!file.exists()){
            file.mkdir();
        }
        // The millisecond timestamp keeps file names distinct unless two saves happen in the same
        // millisecond.
        String name = "jqq_square_" + System.currentTimeMillis() + ".jpg";
        //创建文件
        File fileImg = new File(file,name);
        //输出流
        FileOutputStream fileOutputStream = null;
        try {
            // If opening or writing fails, a failure toast is shown and the method returns before
            // the media-scan broadcast, so no scan is requested.
            fileOutputStream = new FileOutputStream(fileImg);
            //压缩成JPG，100为最高质量
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity,"图片保存失败",Toast.LENGTH_LONG).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity,"图片保存失败",Toast.LENGTH_LONG).show();
            return;
        }
        //发送广播，更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(fileImg));
        activity.sendBroadcast(intent);
        Toast.makeText(activity,"图片保存成功 ",Toast.LENGTH_LONG).show();
    }

    /**
     * 将View转换成bitmap后保存
     */
    public static void saveView(View view, Activity activity){
        // getDrawingCache returns a bitmap only while the cache is enabled. The cache is disabled
        // and destroyed only after saveBitmap has finished, because the bitmap belongs to that
        // cache.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        saveBitmap(bitmap,activity);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
    }

    /**
     * 将base64图片转成bitmap
     */
    public static Bitmap decodeBase64(String strBase64){
        Bitmap bitmap = null;
        try {
            // Only the text after the first comma is decoded, as in
            // "data:image/png;base64,<payload>". Input without a comma throws, which is caught, so
            // null is returned. Null also comes back when the bytes are not an image BitmapFactory
            // can decode.
            byte[] decode = Base64.decode(strBase64.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

}
