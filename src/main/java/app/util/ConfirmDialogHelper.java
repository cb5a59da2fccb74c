/*
 * Builds, styles and at once shows a two-button confirmation dialog, passing button presses to a
 * ConfirmListener. All the work happens in the constructor. The dialog is created, styled and
 * shown, and only then are the outside-touch flag and both click handlers attached. Either button
 * first dismisses the dialog and then notifies the listener, if there is one.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import ui.dialog.listener.LeftButtonListener;
import ui.dialog.listener.RightButtonListener;
import ui.dialog.widget.TwoButtonDialog;

public class ConfirmDialogHelper {
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public TwoButtonDialog dialog;

    public ConfirmDialogHelper(Context context, ConfirmListener listener, String title, String messageContent
            , String cancleMsg, String enterMsg, boolean canelable) {
        dialog = new TwoButtonDialog(context);//加载上下文
        // The dialog is dismissed before it is ever shown, so this has no effect. Outside touches
        // follow the flag below.
        if (canelable == false) {
            dialog.dismiss();
        }

        dialog.setStyle(1);
        dialog.setCornerRadius(10);
        dialog.setBorderColor(Color.parseColor("#ff999999"));
        dialog.setButtonTextColors(Color.parseColor("#ff000000"), Color.parseColor("#ffF72034"));
        dialog.setContentTextSize(18f);
        dialog.setContentText(messageContent);
        dialog.setTitleTextSize(16f);
        dialog.setTitleText(title);
        dialog.setTitleTextColor(Color.parseColor("#ff000000"));
        // The confirm text is passed before the cancel text. The left-button handler below calls
        // onConfirm and the right-button handler calls onCancel.
        dialog.setButtonTexts(enterMsg, cancleMsg);
        dialog.show();

        dialog.setCanceledOnTouchOutside(canelable);
        // A null listener is allowed; the button then only dismisses the dialog.
        dialog.setOnLeftButtonClick(new LeftButtonListener() {
            @Override
            public void onClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        dialog.setOnRightButtonClick(new RightButtonListener() {
            @Override
            public void onClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });
    }


}
