package ui.effect.style;

/**
 * Style holder of a dialog; TwoButtonDialog takes its style through setStyle(int).
 */
public class DialogStyle {
}
