/*
 * Presents a list of audit items, showing or hiding each row by its item's visibility and handing
 * visible items to a subclass through bindItem. On attach it registers itself as the list's
 * listener and refreshes. It refreshes again on the DEVICE_AUDIT_STATUS_CHANGED notification, on a
 * stale refresh, and after a toggle changes an item's enabled flag. Each refresh rebuilds one page
 * severity in status, which bindItem implementations can raise through updateItemState, and
 * reports it through onPageStatusChanged.
 */
package app.audit2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.processing.ProcessorEventType;

import app.widget.StatusRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commontools.common.HelpPage;

import app.dispatch2.HandlerName;

import app.update.model.UpdateItem;
import app.update.model.UpdateItemCatalog;


import app.config6.NotificationSeverity;

import selsano.ProductListFragment;

import security.audit.AuditNotificationKeys;

public abstract class AuditItemsPresenter extends PageController implements ProcessorEventType, ToggleRowFragment.ToggleListener
{
	public final HandlerName context;
	public final ProductListFragment view;
	public final int titleResId;
	public final HelpPage dataSource;
	public final UpdateItemCatalog statusRepository;
	/**
	 * Page severity built up during refreshItems: it starts each pass at NORMAL and is only ever
	 * raised to ATTENTION_REQUIRED.
	 */
	public NotificationSeverity status;

	public AuditItemsPresenter(HandlerName context, int titleResId, ProductListFragment itemsList, HelpPage dataSource, UpdateItemCatalog statusRepository)
	{
		this.context = context;
		this.titleResId = titleResId;
		this.dataSource = dataSource;
		this.statusRepository = statusRepository;
		this.view = itemsList;
	}

	@Override
	public ProductListFragment getFragment()
	{
		return view;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		setPendingRequest(dataSource);
		showNotice(titleResId);
		view.setListener(this);
		view.setNavigationListener(this);
		view.setClickListener(this);
		refreshItems();
	}

	@Handler(declaredIn = AuditNotificationKeys.class, key = "DEVICE_AUDIT_STATUS_CHANGED")
	public void onAuditStatusChanged()
	{
		refreshItems();
	}

	@Override
	public void refreshIfStale()
	{
		super.refreshIfStale();
		refreshItems();
	}

	public void refreshItems()
	{
		// Reset before the loop so that an ATTENTION_REQUIRED from an earlier refresh does not
		// stay once every row is back to normal.
		status = NotificationSeverity.NORMAL;
		for (UpdateItem item : statusRepository.getAll())
		{
			// Visibility is applied to every item, hidden ones included, so an item that became
			// invisible has its row hidden; the item's code doubles as the row id.
			view.findChildById(item.getCode()).setRootVisible(item.isVisible());
			if (item.isVisible())
			{
				bindItem(item);
			}
		}
		onPageStatusChanged(status);
	}

	/**
	 * Only ATTENTION_REQUIRED changes the page status; other levels leave it as it is, so a single
	 * flagged row makes the whole page ATTENTION_REQUIRED.
	 */
	public void updateItemState(StatusRowFragment item, StatusRowFragment.StatusLevel status)
	{
		item.setStatusLevel(status);
		if (status == StatusRowFragment.StatusLevel.ATTENTION_REQUIRED)
		{
			this.status = NotificationSeverity.ATTENTION_REQUIRED;
		}
	}

	protected abstract void onStatusChanged(Enum statusCode);

	@Override
	public void onAction(int id)
	{
		// Row ids are item codes: a matching item passes its kind to the subclass before the base
		// handling, and unknown ids go straight to super.
		UpdateItem status = statusRepository.findByCode(id);
		if (status != null)
		{
			onStatusChanged(status.getKind());
		}

		super.onAction(id);
	}

	@Override
	public void onToggled(ToggleRowFragment toggleRowFragment)
	{
		// The toggle's root id is looked up as an item code; unknown ids are ignored, otherwise
		// the new enabled flag triggers a full refresh.
		UpdateItem item = statusRepository.findByCode(toggleRowFragment.getRootId());
		if (item != null)
		{
			item.setEnabled(toggleRowFragment.isToggled());
			refreshItems();
		}
	}

	public AuditItemsPresenter(HandlerName context, int titleResId, int listViewId, HelpPage dataSource, UpdateItemCatalog statusRepository)
	{
		// Builds the list fragment from the same catalog that the presenter iterates, so row ids
		// and item codes come from one source.
		this(context, titleResId, new ProductListFragment(statusRepository, listViewId), dataSource, statusRepository);
	}

	protected abstract void bindItem(UpdateItem item);
}
