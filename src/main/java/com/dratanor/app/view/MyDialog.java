/*
 * Dialog that can size its window as a percent of the screen and set its gravity; the stored
 * values are applied each time show runs.
 */
package com.dratanor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MyDialog extends Dialog {

    private int widthPercent = -1;//屏幕宽度百分比，-1 不改
    private int heightPercent = -1;//屏幕高度百分比，-1 不改
    private int gravity = -1;//-1 不改

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setWindowWidth(int percent) {
        widthPercent = percent;
    }

    public void setWindowHeight(int percent) {
        heightPercent = percent;
    }

    public void setWindowGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void show() {
        // The attributes are changed after super.show, so a setter called after show only takes
        // effect on the next show.
        super.show();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (widthPercent > 0) {
            // The width is a share of the screen, e.g. 80 percent of 1080 pixels gives 864; zero
            // or negative leaves it unchanged.
            lp.width = dm.widthPixels * widthPercent / 100;
        }
        if (heightPercent > 0) {
            lp.height = dm.heightPixels * heightPercent / 100;
        }
        if (gravity != -1) {
            lp.gravity = gravity;
        }
        getWindow().setAttributes(lp);
    }
}
