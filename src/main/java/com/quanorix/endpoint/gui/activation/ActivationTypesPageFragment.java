/*
 * Renders the activation page. setActivationMenuItems sorts descriptors by category into four
 * sections (new, existing, others, renew), gives each section its own list view, and hides any
 * section with no items. The controller then fills the header with license state, license id and
 * device name. Each row uses its caption resource as its view id, and getItem later matches that
 * id to find the descriptor behind a click. bindToView must run before any of these setters,
 * because they write to the views it looks up.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivationTypesPageFragment extends MenuPageFragment implements IListViewFragment.IDataAdapter<UiActivationTypeDescriptor>, IListViewFragment.OnSelectionChangedListener<UiActivationTypeDescriptor>
{
	public interface MenuSelectionDelegate
	{
		void onSelection(UiActivationTypeDescriptor menuItem);
	}

	/**
	 * One container view per shown section; PURCHASE items share the new-license section.
	 */
	public View m_newActivationView;
	public View m_existingActivationView;
	public View m_othersActivationView;
	public View m_renewActivationView;
	public TextView m_licenseId;
	public TextView m_expirationDate;
	public TextView m_deviceName;
	public View m_pageHeaderView;

	/**
	 * The unsorted list last passed to setActivationMenuItems, which getItem searches.
	 */
	public List<UiActivationTypeDescriptor> m_items;

	/**
	 * Optional listener; selections are dropped while it is null.
	 */
	public MenuSelectionDelegate m_selectionDelegate;

	public ActivationTypesPageFragment()
	{
		setContentLayoutId(2131427377);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_newActivationView = view.findViewById(R.id.ActivationView_new);
		m_existingActivationView = view.findViewById(R.id.ActivationView_existing);
		m_othersActivationView = view.findViewById(R.id.ActivationView_others);
		m_renewActivationView = view.findViewById(R.id.ActivationView_renew);
		m_licenseId = (TextView) view.findViewById(R.id.ActivationView_LicenseId);
		m_expirationDate = (TextView) view.findViewById(R.id.ActivationView_ExpirationDate);
		m_deviceName = (TextView) view.findViewById(R.id.ActivationView_DeviceName);
		View converterView = view.findViewById(R.id.ActivationView_converter);
		// The fragment itself handles converter clicks, and the controller's onFragmentClick
		// checks for this view's id.
		converterView.setOnClickListener(this);
		m_pageHeaderView = view.findViewById(R.id.ActivationView_PageHeader);
	}

	public void setActivationMenuItems(List<UiActivationTypeDescriptor> menuItems)
	{
		List<UiActivationTypeDescriptor> newActivationList = new LinkedList<UiActivationTypeDescriptor>();
		List<UiActivationTypeDescriptor> existingActivationList = new LinkedList<UiActivationTypeDescriptor>();
		List<UiActivationTypeDescriptor> othersActivationList = new LinkedList<UiActivationTypeDescriptor>();
		List<UiActivationTypeDescriptor> renewActivationList = new LinkedList<UiActivationTypeDescriptor>();

		for (UiActivationTypeDescriptor menuItem : menuItems)
		{
			// PURCHASE joins NEW_LICENSE. Any other category gets no section but stays in m_items,
			// so getItem can still find it.
			switch (menuItem.getActivationCategory())
			{
			case EXISTING_LICENSE:
				existingActivationList.add(menuItem);
				break;
			case NEW_LICENSE:
			case PURCHASE:
				newActivationList.add(menuItem);
				break;
			case RENEW:
				renewActivationList.add(menuItem);
				break;
			case OTHERS:
				othersActivationList.add(menuItem);
				break;
			default:
				break;
			}
		}

		// All four sections are shown or hidden on every call, so a category that is now empty
		// hides a section left over from an earlier call.
		showActivationTypes(ActivationCategory.NEW_LICENSE, newActivationList);
		showActivationTypes(ActivationCategory.EXISTING_LICENSE, existingActivationList);
		showActivationTypes(ActivationCategory.OTHERS, othersActivationList);
		showActivationTypes(ActivationCategory.RENEW, renewActivationList);

		m_items = menuItems;
	}

	public final View getActivationView(ActivationCategory category)
	{
		View activationView;
		switch (category)
		{
		case NEW_LICENSE:
		case PURCHASE:
			activationView = m_newActivationView;
			break;
		case EXISTING_LICENSE:
			activationView = m_existingActivationView;
			break;
		case OTHERS:
			activationView = m_othersActivationView;
			break;
		case RENEW:
			activationView = m_renewActivationView;
			break;
		// Any category not listed above falls back to the new-license section.
		default:
			activationView = m_newActivationView;
			break;
		}

		return activationView;
	}

	public final void showActivationTypes(ActivationCategory category, List<UiActivationTypeDescriptor> menuItems)
	{
		View activationView = getActivationView(category);
		if (menuItems.size() > 0)
		{
			activationView.setVisibility(View.VISIBLE);
			setupActivationCategory(activationView.findViewById(R.id.MenuListView), menuItems);
			setActivationHeader(activationView, category);
		}
		else
		{
			activationView.setVisibility(View.GONE);
		}
	}

	public final void setActivationHeader(View activationView, ActivationCategory category)
	{
		TextView textView = (TextView) activationView.findViewById(R.id.ActivationView_header);
		// RENEW keeps this initial header resource, as does any unlisted category.
		int resourceId = 2131558726;
		switch (category)
		{
		case EXISTING_LICENSE:
			resourceId = 2131558641;
			break;
		case NEW_LICENSE:
		case PURCHASE:
			resourceId = 2131558711;
			break;
		case OTHERS:
			resourceId = 2131558717;
			break;
		default:
			break;
		}

		textView.setText(resourceId);
	}

	public final void setupActivationCategory(View view, List<UiActivationTypeDescriptor> menuItems)
	{
		// A fresh list fragment is built each time a section is shown. It uses single selection
		// and allows duplicate records, so equal descriptors each get their own row.
		ListViewFragment listViewFragment = new SimpleListViewFragment<UiActivationTypeDescriptor>(2131427594, this);
		listViewFragment.bindToView(view.findViewById(R.id.MenuListView));

		listViewFragment.setMultiSelect(false);
		listViewFragment.setShowDuplicitRecords(true);
		listViewFragment.setOnSelectionChangedListener(this);

		listViewFragment.setItems(menuItems);
	}

	@Override
	public void onBindItem(UiActivationTypeDescriptor value, View rowView, IListViewFragment.BindingDirection direction)
	{
		// Every row is set up with the ADMIN access right, and then receives the fragment's
		// current rights and authorization handler.
		MenuItemStatusFragment menuItemStatusFragment = (MenuItemStatusFragment) initializeMenuItem(
				rowView,
				value.getCaptionResource(),
				value.getIconResource(),
				AccessRight.ADMIN);

		menuItemStatusFragment.setStatusText(value.getDescriptionResource());
		menuItemStatusFragment.setCurrentAccessRights(getCurrentAccessRights());
		menuItemStatusFragment.refreshPageContent();

		menuItemStatusFragment.setAuthorizationHandler(getAuthorizationHandler());

		// Using the caption resource as the row id lets getItem map a clicked id back to its
		// descriptor. When two descriptors share a caption, the first one in m_items wins.
		rowView.setId(value.getCaptionResource());
	}

	@Override
	public void onSelectionChanged(UiActivationTypeDescriptor menuItem, View rowView)
	{
		if (m_selectionDelegate != null)
		{
			m_selectionDelegate.onSelection(menuItem);
		}
	}

	public void setPageState(ActivationTypesPageController.PageState pageState, String licenseValidUntil)
	{
		// The header is made visible first, so only NOT_ACTIVATED ends up hiding it.
		m_pageHeaderView.setVisibility(View.VISIBLE);

		switch (pageState)
		{
		// An expired license shows a fixed text in its own colour and ignores the passed date
		// string.
		case LICENSE_EXPIRED:
			m_expirationDate.setText(2131560523);
			m_expirationDate.setTextColor(GuiResources.getColorFromResource(2131034389));
			m_expirationDate.setVisibility(View.VISIBLE);
			break;
		case LICENSE_GOING_TO_EXPIRE_SOON:
		case LICENSE_VALID:
			setLicenseInfoText(licenseValidUntil);
			break;
		case NOT_ACTIVATED:
			m_pageHeaderView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public final void setLicenseInfoText(String licenseWillExpire)
	{
		// With this config flag off, valid and soon-expiring licenses show no expiry line at all.
		if (EndpointProductConfig.getInstance().SHOW_LICENSE_WILL_EXPIRE)
		{
			m_expirationDate.setText(licenseWillExpire);
			m_expirationDate.setTextColor(GuiResources.getColorFromResource(2131034381));
			m_expirationDate.setVisibility(View.VISIBLE);
		}
		else
		{
			m_expirationDate.setVisibility(View.GONE);
		}
	}

	public void setLicenseId(String licenseId)
	{
		if (!StringUtils.isNullOrEmpty(licenseId))
		{
			m_licenseId.setVisibility(View.VISIBLE);
			m_licenseId.setText(licenseId);
		}
		else
		{
			m_licenseId.setVisibility(View.GONE);
		}
	}

	public void setDeviceName(String deviceName)
	{
		// The formatted text is set even when the view is hidden, so an empty or null name still
		// goes into the string.
		m_deviceName.setVisibility(StringUtils.isNullOrEmpty(deviceName) ? View.GONE : View.VISIBLE);
		m_deviceName.setText(GuiResources.getString(2131559405, deviceName));
	}

	public void hideLicenseInfo()
	{
		// The device name and header are left untouched; the controller clears the name
		// separately.
		m_licenseId.setVisibility(View.GONE);
		m_expirationDate.setVisibility(View.GONE);
	}

	/**
	 * Returns null when no items have been set or no caption matches, which the controller treats
	 * as a click that is not on a row.
	 */
	public UiActivationTypeDescriptor getItem(int id)
	{
		if (m_items != null) {
			Iterator<UiActivationTypeDescriptor> it = m_items.iterator();
			while (it.hasNext()) {
				UiActivationTypeDescriptor item = it.next();
				if (item.getCaptionResource() == id) {
					return item;
				}
			}
		}

		return null;
	}

}
