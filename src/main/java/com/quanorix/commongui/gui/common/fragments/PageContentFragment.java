package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Class providing own content for PageFragment based on passed layout id.
 * Class allows controlling page state according page content by implementing {@link
 * com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener}
 * interface and storing fragment state.
 */
public class PageContentFragment extends SimpleClickFragment implements IBindableFragment, IPersistable<FragmentStateKey> {

    /**
     * Zero means no layout was set. onCreateView then substitutes the no_layout_defined layout.
     */
    public int m_contentLayoutId;
    public OnValidationStatusListener m_validationStatusListener;
    public boolean m_stateRestored;

    /**
     * Default constructor to be able to create and then configure the content
     * of page via setContentLayoutId method.
     */
    public PageContentFragment() {
    }

    /**
     * Constructor internally setting layout resource of page, which will be used to inflate
     * page content.
     *
     * @param contentLayoutId resource used to inflate page content.
     */
    public PageContentFragment(int contentLayoutId) {
        m_contentLayoutId = contentLayoutId;
    }

    /**
     * Hook for subclasses that need another context for inflation. By default it returns the
     * parent context unchanged.
     */
    public Context getContextForInflate(Context parentContext) {
        return parentContext;
    }

    /**
     * Binds the fragment to its root view. Does nothing by default.
     *
     * @param root the root view.
     */
    @Override
    public void bindToView(View root) {
    }

    public View getRoot() {
        return getView();
    }

    /**
     * Check if page has restored it's state. If it does, there is no more need to setup default values
     * to view controls, requery for data ...
     *
     * @return Returns true if content of page is already set
     */
    public boolean isStateRestored() {
        return m_stateRestored;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A zero id is not a layout resource, so a placeholder layout is used instead of failing
        // to inflate.
        if (m_contentLayoutId == 0) {
            m_contentLayoutId = R.layout.no_layout_defined;
        }

        // With a non-null container, inflate attaches the layout and returns the container itself,
        // so the new root is the container's last child. With a null container, the inflated root
        // is returned directly.
        View frameContainer = inflater.inflate(m_contentLayoutId, container);
        if (container != null) {
            frameContainer = container.getChildAt(container.getChildCount() - 1);
        }
        // The view is stored before bindToView so getView already works while binding.
        setView(frameContainer);
        bindToView(frameContainer);

        return frameContainer;
    }

    @Override
    public void onDestroy() {
        // The listener is dropped before base cleanup, so no validation status reaches it after
        // destroy.
        m_validationStatusListener = null;
        super.onDestroy();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        // True only when state written by onSaveState is read back.
        m_stateRestored = stateReader.readBoolean(FragmentStateKey.FRAGMENT_STATE_RESTORED);
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        // Always writes true; the flag itself records that the content was saved.
        stateWriter.writeBoolean(FragmentStateKey.FRAGMENT_STATE_RESTORED, true);
    }

    /**
     * Called in order to pass information about validate status
     * to parent {@link PageFragment}.
     * Calls OnValidationStatusListener.onValidateStatus with flag stating
     * correctness of validation to be able to enable properly parent's
     * bottom bar action button.
     *
     * @param isValid Represent if actual content of page is valid and
     *                net step visual should be enabled or not
     */
    public void onValidStateChanged(boolean isValid) {
        if (m_validationStatusListener != null) {
            m_validationStatusListener.onValidateStatus(isValid);
        }
    }

    @Override
    public void refreshPageContent() {
        super.refreshPageContent();

        // Every refresh re-runs validation so the listener gets the current status.
        validate();
    }

    /**
     * Sets layout resource, which will be used to inflate page content.
     *
     * @param id resource used to inflate page content.
     */
    public void setContentLayoutId(int id) {
        m_contentLayoutId = id;
    }

    /**
     * Sets outer offset for the view.
     *
     * @param dimensionId Specific dimension id
     */
    public void setOuterOffset(int dimensionId) {
        // Only left and right padding get the offset; top and bottom are set to zero.
        int offset = GuiResources.getDimensionFromResource(dimensionId);
        View v = getView();
        if (v != null) {
            View scrollContainer = v.findViewById(R.id.scroll_container);
            if (scrollContainer != null) {
                scrollContainer.setPadding(offset, 0, offset, 0);
            }
            View outerContainer = getView().findViewById(R.id.outer_container);
            if (outerContainer != null) {
                outerContainer.setPadding(offset, 0, offset, 0);
            }
        }
    }

    /**
     * Set listener to provide validation status while any change
     * related to content of the view is done.
     *
     * @param listener Listener to receive actual validation status
     */
    public void setValidationStatusListener(OnValidationStatusListener listener) {
        m_validationStatusListener = listener;
        // Validates at once so a newly set listener gets the current status without waiting for a
        // change.
        validate();
    }

    /**
     * Extend fragment to support data validation tasks and allow enabling/disabling
     * of bottom bar action button.
     */
    public void validate() {
        //Cause current content has nothing to validate it's in valid state
        onValidStateChanged( true);
    }
}
