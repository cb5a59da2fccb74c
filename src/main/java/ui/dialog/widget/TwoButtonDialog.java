/*
 * Builds a dialog entirely in code: a vertical white card 280 dp wide holding a title, a message
 * and a row of two equal-width buttons. Every size is in dp and converted with the screen density
 * read once in the constructor. The setters change the shared background drawable or the public
 * text views directly, so they work before or after show. Clicks reach the listener interfaces
 * with no argument, and the dialog never dismisses itself on a click.
 */
package ui.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.dialog.listener.LeftButtonListener;
import ui.dialog.listener.RightButtonListener;

/**
 * A dialog with a title, a message and two buttons side by side, built in code.
 */
public class TwoButtonDialog extends Dialog {
    public TextView titleText;
    public TextView contentText;
    public TextView leftButton;
    public TextView rightButton;
    public int style;
    /**
     * One drawable backs the whole card, so a corner radius or border set later applies to all of
     * it.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * density turns dp into pixels, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private final float density;

    public TwoButtonDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background.setColor(Color.WHITE);
        root.setBackground(background);
        int pad = (int) (16 * density);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        // The title has no bottom padding, so it sits directly above the message's top padding.
        titleText.setPadding(pad, pad, pad, 0);
        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER);
        contentText.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(context);
        // Each button is added to the row as it is created, so the left one is added first and
        // sits on the left.
        leftButton = newButton(context, buttons);
        rightButton = newButton(context, buttons);
        root.addView(titleText);
        root.addView(contentText);
        root.addView(buttons);
        // Width 280 dp becomes pixels, e.g. 840 px at density 3, and the height wraps the content.
        setContentView(root, new LinearLayout.LayoutParams((int) (280 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background lets the card's own background and any rounded
            // corners show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView newButton(Context context, LinearLayout parent) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        // Zero width with weight 1 for each button splits the row into two equal halves.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setCornerRadius(int radiusDp) {
        // radiusDp is scaled by density, e.g. 8 dp at density 2.0 gives a 16 px radius.
        background.setCornerRadius(radiusDp * density);
    }

    public void setBorderColor(int color) {
        // The border is one dp wide, cut to whole pixels, e.g. density 2.5 gives 2 px.
        background.setStroke((int) density, color);
    }

    public void setButtonTextColors(int leftColor, int rightColor) {
        leftButton.setTextColor(leftColor);
        rightButton.setTextColor(rightColor);
    }

    public void setButtonTexts(String leftText, String rightText) {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleTextSize(float sp) {
        // The size is taken in sp, so it follows the user's font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setContentTextSize(float sp) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setOnLeftButtonClick(LeftButtonListener listener) {
        // The clicked view is ignored; each call replaces the previous listener.
        leftButton.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightButtonClick(RightButtonListener listener) {
        rightButton.setOnClickListener(v -> listener.onClick());
    }
}
