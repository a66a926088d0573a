/*
 * Hosts other PageContentFragment views inside its own layout. bindToView finds the embedded
 * container and binds the StatusCardFragment helper to the same root. After that,
 * showEmbeddedFragment replaces the container's content with a new fragment's views.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resid.Ids;
import app.resid.Layouts;

public class EmbeddedFragmentHost extends PageContentFragment {
    public ViewGroup container;
    /**
     * Created together with the host, so getHelper never returns null, but the helper's views are
     * bound only in bindToView.
     */
    public StatusCardFragment helper = new StatusCardFragment();

    public EmbeddedFragmentHost() {
        setContentLayoutId(Layouts.embeddedHost);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        this.helper.bindViews(rootView);
        this.container = (ViewGroup) rootView.findViewById(Ids.embeddedContainer);
    }

    public StatusCardFragment getHelper() {
        return this.helper;
    }

    public void showEmbeddedFragment(PageContentFragment fragment) {
        // Clears the previous embedded views first, so only the new fragment's views remain.
        // container exists only after onViewCreated.
        this.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.container.getContext());
        fragment.createView(inflater, this.container, null);
    }
}
