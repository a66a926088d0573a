package ui.binding;

import com.quanorix.app.endpointsecurity.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;


public final class SpaceBinding {

    public final Space rootView;
    public Space rootView() {
        return rootView;
    }

    public SpaceBinding(Space rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view throws NullPointerException. Any other view is cast to Space and throws
     * ClassCastException if it is not one.
     */
    public static SpaceBinding bind(View view) {
        if (view != null) {
            return new SpaceBinding((Space) view);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Inflates first and attaches only when z is true. viewGroup must be non-null in that case.
     */
    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(R.layout.space, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
