package app.fragment;

/**
 * Abstract subtype of BaseFragment that adds no members of its own.
 */
public abstract class AbstractFragment extends com.quanorix.commongui.gui.common.fragments.PageContentFragment {
}
