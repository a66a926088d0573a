/*
 * Handles common view chores: showing and hiding the soft keyboard for an input field, setting
 * styled text from resources, and swapping a background without losing padding. It also strips
 * spaces from an edit field while keeping the cursor close to where it was, and starts frame
 * animations. Each method acts only on the view passed in, and the class keeps no state.
 */
package app.support2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.quanorix.commongui.androidapi.GuiResources;

public abstract class ViewUtils {

  public static void hideKeyboard(View inputField) {
    InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // getSystemService may return null; in that case the call does nothing.
    if (null != imm) {
      imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }
  }

  public static void setTextFromResource(TextView view, int textId) {
    final Spanned text = GuiResources.getText(textId);
    view.setText(text, TextView.BufferType.SPANNABLE);
  }

  public static void setFormattedText(TextView view, int textId, Object... args) {
    final Spanned text = GuiResources.getText(textId, args);
    view.setText(text, TextView.BufferType.SPANNABLE);
  }

  public static void setBackgroundKeepPadding(View view, int resId) {
    final int paddingLeft = view.getPaddingLeft();
    final int paddingTop = view.getPaddingTop();
    final int paddingRight = view.getPaddingRight();
    final int paddingBottom = view.getPaddingBottom();
    // setBackgroundResource can replace the padding with the new drawable's own padding, so the
    // values read above are restored afterwards.
    view.setBackgroundResource(resId);
    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  public static void showKeyboard(View inputField) {
    final InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (null != imm) {
      imm.showSoftInput(inputField, 0);
    }
  }

  public static void removeSpaces(EditText inputField) {
    final String text = inputField.getText().toString();
    if (text.length() > 0) {
      final String stripped = text.replaceAll(" ", "");
      if (!stripped.equals(text)) {
        // Steps the cursor back one place for the removed text; for example, "ab c" with the
        // cursor at 4 becomes "abc" with the cursor at 3. Only one place is subtracted however
        // many spaces went, and an out-of-range result goes to the end.
        int selection = inputField.getSelectionEnd() - 1;
        final int newLength = stripped.length();
        if (selection < 0 || selection > newLength) {
          selection = newLength;
        }
        inputField.setText(stripped);
        inputField.setSelection(selection);
      }
    }
  }

  public static void startAnimation(ImageView view) {
    final Drawable drawable = view.getDrawable();
    if (drawable instanceof AnimationDrawable) {
      // Posts start() to the view's message queue instead of calling it directly.
      view.post(() -> {
        ((AnimationDrawable) drawable).start();
      });
    }
  }
}
