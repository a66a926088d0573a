package app.fragment;

/**
 * Abstract subtype of BaseFragment that adds no members of its own.
 */
public abstract class AbstractFragment extends app.ui8.BaseFragment {
}
