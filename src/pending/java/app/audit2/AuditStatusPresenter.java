/*
 * Shows one audit item's status on a card: an icon chosen by severity, plus a title, description,
 * action text, detail and footer taken from the item's resource ids. onRestoreState selects
 * currentStatus from the kind string saved under AUDIT_FEATURE, the same key buildAuditBundle
 * writes, and attaching, updateView and the refresh button all dereference it. featureEnabled
 * records that the item's check was compliant when the page attached; if a later updateView finds
 * it non-compliant, the page navigates back. fragment4 keeps the attached page so that bindStatus
 * can style its action bar.
 */
package app.audit2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.processing.ProcessorEventType;

import app.dispatch2.HandlerName;

import app.security.checks.SecurityCheck;

import app.update.model.UpdateItem;
import app.update.model.UpdateItemCatalog;


import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.config6.NotificationSeverity;

import com.quanorix.commongui.androidapi.GuiResources;

import app.resid.Drawables;

import app.res.ViewRes;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


import security.audit.AuditNotificationKeys;

import selsano.CardFragment;

public abstract class AuditStatusPresenter extends PageController implements ProcessorEventType
{
	/**
	 * State key under which featureEnabled is saved and read back.
	 */
	public static final ControllerStateKey featureKey = ControllerStateKey.PARAM_1;
	public final HandlerName context;
	/**
	 * Set in onAttachToFragment; bindStatus uses its action bar, so binding before attach is
	 * skipped by the null checks below.
	 */
	public PageFragment fragment4;
	public UpdateItem currentStatus;
	public final CardFragment statusView;
	public boolean featureEnabled;
	public final UpdateItemCatalog statusRepository;

	public AuditStatusPresenter(HandlerName context, int viewId, UpdateItemCatalog statusRepository)
	{
		this.context = context;
		statusView = createStatusView(viewId);
		this.statusRepository = statusRepository;
	}

	/**
	 * Writes the value's string form under AUDIT_FEATURE, which onRestoreState passes to
	 * parseKind, so callers should pass an item kind; a null argument throws on toString.
	 */
	public static StateWriter buildAuditBundle(Object statusCode)
	{
		StateWriter bundle = new StateWriter();
		bundle.writeString(ControllerStateKey.AUDIT_FEATURE, statusCode.toString());
		return bundle;
	}

	private void refreshStatus()
	{
		currentStatus.reset();
	}

	public CardFragment createStatusView(int viewId)
	{
		return new CardFragment(viewId);
	}

	public final String getStatusDetail(UpdateItem status, SecurityCheck writer)
	{
		String detail = null;
		if (writer != null)
		{
			detail = status.describe(writer);
		}

		return detail;
	}

	public final String formatPrimaryLabel(UpdateItem status)
	{
		// A resource id of 0 means no label: for example, an offset of 0 yields null and
		// bindStatus leaves the footer unset. The two label methods below follow the same rule.
		String footer = null;
		if (status.getOffset() != 0)
		{
			footer = GuiResources.getString(status.getOffset());
		}

		return footer;
	}

	public final String formatSecondaryLabel(UpdateItem status)
	{
		String detail = null;
		if (status.getMinVersion() != 0)
		{
			detail = GuiResources.getString(status.getMinVersion());
		}

		return detail;
	}

	public final String formatTertiaryLabel(UpdateItem status)
	{
		String actionText = null;
		if (status.getPriority() != 0)
		{
			actionText = GuiResources.getString(status.getPriority());
		}

		return actionText;
	}

	@Override
	public PageContentFragment getFragment()
	{
		return statusView;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		fragment4 = fragment;
		statusView.setClickListener(this);
		bindStatus(currentStatus);
		// featureEnabled is only ever set to true here or restored from saved state; it is never
		// cleared.
		if (currentStatus.getWriter() != null && currentStatus.getWriter().isCompliant())
		{
			featureEnabled = true;
		}
	}

	@Handler(declaredIn = AuditNotificationKeys.class, key = "DEVICE_AUDIT_STATUS_CHANGED")
	public void onQuavaVikStatusChanged()
	{
		// Notifications can arrive before a status is restored or before the page is attached, and
		// bindStatus needs both.
		if (currentStatus != null && fragment4 != null)
		{
			bindStatus(currentStatus);
		}
	}

	@Override
	public void refreshIfStale()
	{
		super.refreshIfStale();
		updateView();
	}

	public void updateView()
	{
		SecurityCheck writer = currentStatus.getWriter();
		if (writer != null && writer.isCompliant())
		{
			bindStatus(currentStatus);
		}
		else if (featureEnabled)
		{
			navigateBack();
		}
	}

	@Override
	public void onRestoreState(StateReader bundle)
	{
		// Restores the selected item first and binds it only if a page is already attached;
		// otherwise onAttachToFragment does the binding.
		Enum status = statusRepository.parseKind(bundle.readString(ControllerStateKey.AUDIT_FEATURE));
		currentStatus = statusRepository.findByKind(status);
		if (currentStatus != null && fragment4 != null)
		{
			bindStatus(currentStatus);
		}
		// If the flag was never saved, the current value is kept.
		if (bundle.containsKey(featureKey))
		{
			featureEnabled = bundle.readBoolean(featureKey);
		}
		super.onRestoreState(bundle);
	}

	@Override
	public void onSaveState(StateWriter bundle)
	{
		if (currentStatus != null)
		{
			// The kind is saved as text so that parseKind can rebuild it on restore.
			bundle.writeString(ControllerStateKey.AUDIT_FEATURE, currentStatus.getKind().toString());
		}
		bundle.writeBoolean(featureKey, featureEnabled);
		super.onSaveState(bundle);
	}

	public void bindStatus(UpdateItem featureStatus)
	{
		// The resource used as the non-compliant title is also shown as the page notice.
		showNotice(featureStatus.getMaxVersion());
		NotificationSeverity resource = featureStatus.getHandler();
		fragment4.getActionBar().applySeverity(resource);
		// SECURITY_RISK and ATTENTION_REQUIRED get their own icons; any other severity falls back
		// to the normal icon.
		if (resource == NotificationSeverity.SECURITY_RISK)
		{
			statusView.setIconResource(Drawables.statusIconRisk);
		}
		else if (resource == NotificationSeverity.ATTENTION_REQUIRED)
		{
			statusView.setIconResource(Drawables.statusIconAttention);
		}
		else
		{
			statusView.setIconResource(Drawables.statusIconNormal);
		}

		SecurityCheck check = featureStatus.getWriter();
		boolean isComplaint = check != null && check.isCompliant();
		// A compliant check uses the retry-count resource as the title; otherwise the max-version
		// resource is used.
		String title = isComplaint ? GuiResources.getString(featureStatus.getRetryCount()) : GuiResources.getString(featureStatus.getMaxVersion());

		statusView.setTitle(title);
		if (check != null && getStatusDetail(featureStatus, check) != null)
		{
			statusView.setDescription(getStatusDetail(featureStatus, check));
		}
		String actionText = formatTertiaryLabel(featureStatus);
		// Action text and footer appear only when the check is compliant, while the detail is
		// shown whenever it exists.
		if (actionText != null && isComplaint)
		{
			statusView.setActionText(actionText);
		}
		String detail = formatSecondaryLabel(featureStatus);
		if (detail != null)
		{
			statusView.setDetail(detail);
		}

		String footer = formatPrimaryLabel(featureStatus);
		if (footer != null && isComplaint)
		{
			statusView.setFooter(footer);
		}
	}

	@Override
	public void onAction(int id)
	{
		// The refresh button resets the current item before the base class handles the action.
		if (id == ViewRes.refreshButton)
		{
			this.refreshStatus();
		}

		super.onAction(id);
	}
}
