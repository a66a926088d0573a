/*
 * Inflates the registration hint layout, fills its text view with the hint string after markup
 * styles are applied, and forwards clicks on that text to onClick.
 */
package app.activation5;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import resources.Layouts;
import resources.Strings;
import resources.ViewIds;
import app.richtext.MarkupUtils;
import views.LayoutFragment;

public final class RegistrationHintView extends LayoutFragment {
    public RegistrationHintView() {
        setLayout(Layouts.registrationHint);
    }

    @Override
    public void onViewCreated(View rootView) {
        // These getClass() calls act as null checks that throw NullPointerException before the
        // view is used.
        rootView.getClass();
        super.onViewCreated(rootView);
        TextView messageText = (TextView) rootView.findViewById(ViewIds.hintText);
        messageText.getClass();
        messageText.setText(getHintText(messageText, Strings.registrationHint));
        RegistrationHintView hintView = this;
        messageText.setOnClickListener((view) -> {
            onHintClicked(hintView, messageText, view);
        });
    }

    /**
     * Passes the text view, not the clicked view argument, to onClick.
     */
    public static final void onHintClicked(RegistrationHintView hintView, TextView tv, View v) {
        hintView.onClick(tv);
    }

    public final SpannableStringBuilder getHintText(View view, int resId) {
        return MarkupUtils.applyStyles(view.getContext().getResources().getText(resId));
    }
}
