/*
 * Shrinks an activity's content view so it stays above the soft keyboard. attach creates an
 * instance whose constructor registers adjustHeight as a global-layout listener. On each layout
 * pass, adjustHeight compares the visible window height with the root view height and sets the
 * content view's layout height. It keeps the largest height seen so far so that height can be
 * restored.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    public View contentView;
    public int lastVisibleHeight;
    public int maxHeight;

    public FrameLayout.LayoutParams layoutParams;

    public KeyboardResizer(Activity activity) {
        //获取到Activity的content的根View
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own layout; the cast below
        // works only if its params are FrameLayout params.
        contentView = content.getChildAt(0);

        //监听此内容View的布局变化的事件
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(this::adjustHeight);

        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 软键盘处理类
     * 作用为页面布局能完整的在键盘之上优化显示
     */
    public static void attach(Activity activity) {
        // Nothing keeps a reference to the new instance except the layout listener it registers,
        // and no shown code removes that listener.
        new KeyboardResizer(activity);
    }

    /**
     * 获取当前显示的View的实际高度
     */
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    /**
     * 处理高度变化
     */
    public final void adjustHeight() {
        //根View原始的高度
        int contentHeight = contentView.getHeight();
        //存一个最大高度，以便键盘退出后恢复
        if (maxHeight < contentHeight) {
            maxHeight = contentHeight;
        }

        int newVisibleHeight = getVisibleHeight();
        //如果前后两次高度一致,就不处理了
        if (newVisibleHeight == lastVisibleHeight) return;

        //取得Root内容View
        View rootView = contentView.getRootView();
        int rootHeight = rootView.getHeight();
        //差值就是键盘的高度
        int diffHeight = rootHeight - newVisibleHeight;

        //如果键盘高度超过Root的1/4，就调整Content View大小，使其变小
        if (diffHeight > (rootHeight / 4)) {
            // A gap larger than a quarter of the root height counts as a keyboard. For example, on
            // a 2000-pixel root with 1200 visible, the gap is 800, which is above 500, so the
            // height becomes 1200. A gap of 100 from system bars restores maxHeight instead.
            layoutParams.height = rootHeight - diffHeight;
        } else {
            layoutParams.height = maxHeight;
        }

        //重新设置contentView的高度
        contentView.requestLayout();
        lastVisibleHeight = newVisibleHeight;
    }

}
