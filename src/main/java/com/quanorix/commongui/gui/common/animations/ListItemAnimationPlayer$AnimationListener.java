/*
 * Callback interface notified once a list item animation has finished.
 */
package com.quanorix.commongui.gui.common.animations;

public interface ListItemAnimationPlayer$AnimationListener {

	void onAnimationFinished();
}
