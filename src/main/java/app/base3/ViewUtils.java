/*
 * Static helpers that find a child view by id under a root view and change its visibility, text,
 * text colour, background or image, plus one helper that toggles whether a view can be edited.
 * Most helpers use the result of findViewById directly, so the id must exist under the root. Only
 * setVisibility2 and setVisible skip a missing or null view.
 */
package app.base3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.quanorix.commongui.androidapi.GuiResources;

public abstract class ViewUtils {
	public static void showView(View rootView, int id) {
		rootView.findViewById(id).setVisibility(View.VISIBLE);
	}

	public static void hideView(View rootView, int id) {
		rootView.findViewById(id).setVisibility(View.GONE);
	}

	public static void setTextResource(View rootView, int id, int textId) {
		((TextView)rootView.findViewById(id)).setText(textId);
	}

	public static void setText2(View rootView, int id, CharSequence text) {
		((TextView)rootView.findViewById(id)).setText(text);
	}

	public static void setTextColorRes(TextView view, int id) {
		view.setTextColor(GuiResources.getColorFromResource(id));
	}

	/**
	 * Unlike showView and hideView, a missing id is ignored here. False maps to GONE, so the view
	 * takes no layout space.
	 */
	public static void setVisibility2(View view, int id, boolean value) {
		View element = view.findViewById(id);
		if(element != null) {
			element.setVisibility(value?View.VISIBLE:View.GONE);
		}

	}

	public static void setVisible(View view, boolean value) {
		if(view != null) {
			view.setVisibility(value?View.VISIBLE:View.GONE);
		}

	}

	public static void setBackground(View rootView, int id, int backgroundId) {
		rootView.findViewById(id).setBackgroundResource(backgroundId);
	}

	public static void setImageResource2(View rootView, int id, int imageId) {
		((ImageView)rootView.findViewById(id)).setImageResource(imageId);
	}

	/**
	 * The flag is inverted: true disables the view, drops its focus and, for an EditText, moves
	 * the cursor to position 0. False only enables it again.
	 */
	public static void setEnabledState(View view, boolean selected) {
		view.setEnabled(!selected);
		if(selected) {
			view.clearFocus();
			if(view instanceof EditText) {
				((EditText)view).setSelection(0);
			}
		}

	}
}
