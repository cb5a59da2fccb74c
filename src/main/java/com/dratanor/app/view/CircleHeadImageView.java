/*
 * Image view that clips its drawing to the largest circle centred in the view.
 */
package com.dratanor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

//圆形头像
public class CircleHeadImageView extends AppCompatImageView {

    private final Path path = new Path();

    public CircleHeadImageView(Context context) {
        super(context);
    }

    public CircleHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so size changes are followed; a 100 by 60 view gives
        // radius 30 centred at (50, 30).
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is drawn only inside the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
