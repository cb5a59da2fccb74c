/*
 * Callback run when the left button of TwoButtonDialog is clicked.
 */
package ui.dialog.listener;

public interface LeftButtonListener {
    void onClick();
}
