package com.quanorix.uiframework.interfaces;

/**
 * Marks a child page that wants back presses: a container page hands the press to its child
 * page manager only when the page on top implements this.
 */
public interface IBackPressedListener {
}
