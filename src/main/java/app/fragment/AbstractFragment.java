package app.fragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Abstract subtype of PageContentFragment that adds no members of its own.
 */
public abstract class AbstractFragment extends com.quanorix.commongui.gui.common.fragments.PageContentFragment {
}
