/*
 * Static helpers for Android views: they show and hide the soft keyboard through the
 * InputMethodManager, fill a TextView with spannable text from string resources (optionally with
 * clickable links), swap a background while keeping padding, strip spaces from an EditText and
 * start a frame animation. No state is shared; each method acts only on the view passed in.
 */
package com.quanorix.commongui.gui.helpers;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.rtf.OnLinkClickedListener;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;

public class GuiHelper {

    /**
     * hideSoftKeyboard
     *
     * @param view - any view attached to window
     */
    public static void hideSoftKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // The window token comes from the view, so the view must be attached to a window for
            // the hide request to reach the input that belongs to it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setAsRTFText(TextView textView, int textStringId, Object ... textStringParams) {
        // The SPANNABLE buffer keeps the spans of the resource text and lets them be changed
        // later.
        textView.setText(GuiResources.getText(textStringId, textStringParams), TextView.BufferType.SPANNABLE);
    }

    public static void setAsRTFTextWithLinks(TextView textView, int textStringId, OnLinkClickedListener onLinkClickedListener) {
        textView.setText(RichTextFormatter.formatLinks
                (GuiResources.getString(textStringId), onLinkClickedListener), TextView.BufferType.SPANNABLE);

        // Without LinkMovementMethod the link spans built by formatLinks would be drawn but would
        // not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setAsRTFText(TextView textView, int textStringId) {
        textView.setText(GuiResources.getText(textStringId), TextView.BufferType.SPANNABLE);
    }

    public static void setBackgroundResource(View view, int resourceId) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        // Setting a background drawable can replace the view's padding with the drawable's own
        // padding, so the four values read above are restored afterwards.
        view.setBackgroundResource(resourceId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void skipSpaceChars(EditText editText){
        String text = editText.getText().toString();
        if(text.length() > 0){
            // Only the plain space character is removed; tabs and other whitespace stay.
            String strNoSpace = text.replaceAll(" ", "");
            if(!strNoSpace.equals(text)){
                // The cursor is moved back one place, assuming one space was just typed before it:
                // "ab c" with the cursor at 4 becomes "abc" with the cursor at 3.
                int cursorPos = editText.getSelectionEnd() - 1;
                int strNoSpaceLenght = strNoSpace.length();
                if(cursorPos < 0 || cursorPos > strNoSpaceLenght){
                    //cursor is changed too during removing spaces => set it at the end
                    cursorPos = strNoSpaceLenght;
                }
                editText.setText(strNoSpace);
                editText.setSelection(cursorPos);
            }
        }
    }

    public static void startAnimation(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {

            // The start is posted to the view's message queue so it runs after the current pass;
            // drawables of other types are left alone.
            imageView.post(() -> ((AnimationDrawable) drawable).start());
        }
    }
}
