/*
 * Abstract page fragment that, after every layout change of its root view, walks the whole view
 * tree. For each EditText that has a stored validation message, it shows that message's popup
 * again.
 */
package app.ui8;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public abstract class FormFragment extends CompositeFragment {

	@Override
	public void onViewCreated(final View view) {
		super.onViewCreated(view);
		if (view != null) {
			// refresh the validation tips of all edit texts after every layout change
			view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					// The cast throws if the root view is not a ViewGroup.
					ViewGroup parentView = (ViewGroup) v;
					applyTipsToTree(FormFragment.this, parentView);

				}
			});
		}
	}

	public static void applyTipsToTree(FormFragment controller, ViewGroup parentView) {
		controller.applyTipsToEditTexts(parentView);
	}

	public final void applyTipsToEditTexts(ViewGroup parent) {
		// Children are visited last to first, recursing into nested groups. For an EditText with
		// no stored message, showTip returns at once.
		for (int i = parent.getChildCount() - 1; i >= 0; i--) {
			View child = parent.getChildAt(i);
			if (child instanceof ViewGroup) {
				applyTipsToEditTexts((ViewGroup) child);
			} else if (child instanceof EditText) {
				EditTextValidator.showTip(child);
			}

		}

	}
}
