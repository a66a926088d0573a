/*
 * View binding for a layout whose root is a single TextView; the root doubles as the text view, so
 * both fields hold the same object.
 */
package ui.binding;

import com.quanorix.app.endpointsecurity.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


public final class SingleTextBinding {
    public final TextView rootView;
    public final TextView textView;

    public SingleTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SingleTextBinding bind(View rootView) {
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new SingleTextBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(R.layout.single_text, viewGroup, false);
        // The view is inflated with attachToRoot false and added by hand only when z is true, in
        // which case the parent must be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
