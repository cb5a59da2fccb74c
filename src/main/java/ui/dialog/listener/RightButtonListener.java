/*
 * Callback run when the right button of TwoButtonDialog is clicked.
 */
package ui.dialog.listener;

public interface RightButtonListener {
    void onClick();
}
