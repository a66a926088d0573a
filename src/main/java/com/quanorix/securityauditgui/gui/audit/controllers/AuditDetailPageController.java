/*
 * Base page controller for the detail screen of one audit feature, generic over the feature enum.
 * onRestoreState turns the saved feature name into an enum value and then into its UI entry.
 * onAttachToFragment fills the fragment through setPageFeature and records whether an issue was
 * showing. onForeground and status-changed events redraw the page, and refreshPage leaves it once
 * a previously shown issue is gone. Saved state carries the feature name and the m_wasIssue flag.
 * m_pageFeature must be restored before attach, because onAttachToFragment and refreshPage
 * dereference it.
 */
package com.quanorix.securityauditgui.gui.audit.controllers;

import androidx.annotation.NonNull;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureHelper;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureUI;
import com.quanorix.securityauditgui.gui.audit.fragments.AuditDetailPageFragment;

public abstract class AuditDetailPageController<T extends Enum> extends PageController implements IEventHandler {
    /**
     * Stored in the generic PARAM_1 slot of the controller state.
     */
    public static final ControllerStateKey KEY_WAS_ISSUE = ControllerStateKey.PARAM_1;

    public final AuditDetailPageFragment m_fragment;
    public final IAuditFeatureHelper<T> m_features;

    /**
     * Null until onRestoreState resolves it from the saved feature name.
     */
    public IAuditFeatureUI m_pageFeature;
    /**
     * Set to true only in onAttachToFragment, or restored from saved state; refreshPage uses it to
     * decide whether to navigate back.
     */
    public boolean m_wasIssue;

    /**
     * Null until attach. setPageFeature writes to its action bar, which is why
     * onQuavaVikStatusChanged and onRestoreState check it first.
     */
    public PageFragment m_pageFrame;

    public AuditDetailPageController(ModuleAddress moduleAddress, int captionImage, IAuditFeatureHelper<T> features) {
        m_fragment = createFragment(captionImage);
        m_features = features;
    }

    /**
     * Writes feature.toString() under AUDIT_FEATURE, the key onRestoreState reads back and passes
     * to getAuditFeature, so the helper must accept that string form.
     */
    public static <T> StateWriter<ControllerStateKey> createParams(T feature) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        params.writeString(ControllerStateKey.AUDIT_FEATURE, feature.toString());
        return params;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers.
     */
    @NonNull
    public AuditDetailPageFragment createFragment(int captionImage) {
        return new AuditDetailPageFragment(captionImage);
    }

    public final String getCurrentStatusText(IAuditFeatureUI activeFeature, IQuavaVikFeatureStatus status) {
        // A null status yields null, and setPageFeature then leaves the status text unset.
        return (status != null) ? activeFeature.getDetailPageStatusText(status) : null;
    }

    public final String getRecommendationActionText(IAuditFeatureUI activeFeature) {
        // A resource id of 0 means no text; these getters return null so the caller skips the
        // field.
        return (activeFeature.getRecommendationActionTextId() != 0) ? GuiResources.getString(activeFeature.getRecommendationActionTextId()) : null;
    }

    public final String getRecommendationText(IAuditFeatureUI activeFeature) {
        return (activeFeature.getRecommendationTextId() != 0) ? GuiResources.getString(activeFeature.getRecommendationTextId()) : null;
    }

    public final String getResolveButtonText(IAuditFeatureUI activeFeature) {
        return (activeFeature.getResolveButtonTextId() != 0) ? GuiResources.getString(activeFeature.getResolveButtonTextId()) : null;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFrame) {
        super.onAttachToFragment(pageFrame);
        m_pageFrame = pageFrame;

        // Routes the fragment's clicks, including the resolve button, to onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);

        setPageFeature(m_pageFeature);
        // A page opened while the feature is not an issue leaves m_wasIssue false, so refreshPage
        // never navigates back for it.
        if (m_pageFeature.getAuditStatus() != null && m_pageFeature.getAuditStatus().isIssue()) {
            m_wasIssue = true;  // this is used to check whether the page was closed because issue was resolved
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_AUDIT_STATUS_CHANGED")
    public void onQuavaVikStatusChanged() {
        if (m_pageFeature != null && m_pageFrame != null) {
            // refresh the detail page if it is currently visible
            setPageFeature(m_pageFeature);
        }
    }

    @Override
    public void onForeground() {
        super.onForeground();
        refreshPage();
    }

    @Override
    public void onFragmentClick(int id) {
        // The resolve button triggers the feature's own resolve action; every id still reaches the
        // superclass handler.
        if (id == R.id.resolve_button) {
            resolveAuditIssue();
        }
        super.onFragmentClick(id);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> params) {
        final String featureName = params.readString(ControllerStateKey.AUDIT_FEATURE);
        // Name to enum to UI entry, both lookups going through the feature helper.
        final T feature = m_features.getAuditFeature(featureName);
        m_pageFeature = m_features.getEntryForFeature(feature);
        if ((m_pageFeature != null) && (m_pageFrame != null)) {
            setPageFeature(m_pageFeature);
        }
        // Parameters built by createParams carry no KEY_WAS_ISSUE, so a freshly opened page keeps
        // the false default; only state written by onSaveState has it.
        if (params.containsKey(KEY_WAS_ISSUE)) {
            m_wasIssue = params.readBoolean(KEY_WAS_ISSUE);
        }
        super.onRestoreState(params);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> params) {
        // The feature name is written only when a feature is set; the flag is always written.
        if (m_pageFeature != null) {
            params.writeString(ControllerStateKey.AUDIT_FEATURE, m_pageFeature.getFeature().toString());
        }
        params.writeBoolean(KEY_WAS_ISSUE, m_wasIssue);
        super.onSaveState(params);
    }

    public void refreshPage() {
        // Example: the page attaches with an issue, so m_wasIssue becomes true; the user resolves
        // it elsewhere and returns; onForeground finds no issue and navigates back.
        if (m_pageFeature.getAuditStatus() != null && m_pageFeature.getAuditStatus().isIssue()) {
            // refresh the page content
            setPageFeature(m_pageFeature);
        } else if (m_wasIssue) {
            // the issue shown on this page was resolved, so leave the page
            navigateBack();
        }
    }

    public final void resolveAuditIssue() {
        m_pageFeature.resolveAuditIssue();
    }

    public void setPageFeature(IAuditFeatureUI activeFeature) {
        setHeader(activeFeature.getStringId());

        ItemStatus statusResource = activeFeature.getItemStatus();
        m_pageFrame.getActionBar().setStatus(statusResource);

        // SECURITY_RISK maps to the risk icon and ATTENTION_REQUIRED to the warning icon; every
        // other status gets the ok icon.
        if (statusResource == ItemStatus.SECURITY_RISK) {
            m_fragment.setStatusIcon(R.drawable.icon_screen_risk);
        } else if (statusResource == ItemStatus.ATTENTION_REQUIRED) {
            m_fragment.setStatusIcon(R.drawable.icon_screen_warning);
        } else {
            m_fragment.setStatusIcon(R.drawable.icon_screen_ok);
        }

        IQuavaVikFeatureStatus status = activeFeature.getAuditStatus();
        boolean isIssue = ((status != null) && status.isIssue());

        // set detail page controls
        String detailCaptionText = isIssue ? GuiResources.getString(activeFeature.getDetailCaptionTextId()) : GuiResources.getString(activeFeature.getStringId());
        // An issue shows the feature's detail caption; otherwise the caption repeats the feature
        // name used for the header.
        m_fragment.setCaptionText(detailCaptionText);

        if (status != null) {
            String currentStatus = getCurrentStatusText(activeFeature, status);
            if (currentStatus != null) {
                m_fragment.setCurrentStatusText(getCurrentStatusText(activeFeature, status));
            }
        }

        String resolveButtonText = getResolveButtonText(activeFeature);
        // Resolve button text and recommendation action text are set only for an issue;
        // recommendation text is set whenever the feature has one.
        if (resolveButtonText != null && isIssue) {
            m_fragment.setResolveButtonText(resolveButtonText);
        }

        String recommendationText = getRecommendationText(activeFeature);
        if (recommendationText != null) {
            m_fragment.setRecommendationText(recommendationText);
        }

        String resolveActionText = getRecommendationActionText(activeFeature);
        if (resolveActionText != null && isIssue) {
            m_fragment.setRecommendationActionText(resolveActionText);
        }
    }
}
