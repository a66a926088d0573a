/*
 * Page states for the activation screen: the inner page, or activating selected or forced.
 */
package app.activation.ui;

public enum ActivationPageState {
   INNER_PAGE,
   ACTIVATING_SELECTED,
   ACTIVATING_FORCED;
}
