package app.ui8;

import app.resid.Layouts;

/**
 * Shows a fixed layout and has no view logic.
 */
public class SimpleFragment extends BaseFragment {
    public SimpleFragment() {
        setLayoutResource(Layouts.fragment_simple);
    }
}
