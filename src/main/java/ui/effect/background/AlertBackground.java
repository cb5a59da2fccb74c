package ui.effect.background;

/**
 * Background effect of an alert; TwoButtonDialog draws its own rounded background.
 */
public class AlertBackground {
}
