/*
 * Page fragment built on OverlayFragment: the superclass gets a shared frame layout, and
 * onViewCreated inflates the subclass's own layout into its content container, binds the header
 * and button bar, and fires VIEW_CHANGED. Back presses and toolbar selections both end in
 * notifyClick with an item id, while the error, warning and info styles recolor the header.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base.VisibilityHelper;
import com.quanorix.framework.commands.CommandHelper;
import app.gui.EventType;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.support.ViewUtils;

public abstract class AbstractPageFragment extends OverlayFragment {

	public int layoutRes;

	public ButtonBarFragment toolbar = new ButtonBarFragment();
	public ViewGroup         contentContainer;

	public View      headerView;
	public TextView  titleView;
	public TextView  subtitleView;
	public ImageView iconView;
	public ImageView secondaryIconView;
	public String    titleText;

	public View topBar;
	public View rootView;
	public View backButton;

	/**
	 * super.setLayoutRes gives the superclass the frame layout, while the overridden setLayoutRes
	 * only records the content layout. The no-argument form leaves layoutRes at 0 until
	 * setLayoutRes is called, which must happen before onViewCreated inflates it.
	 */
	public AbstractPageFragment(int layoutRes) {
		super.setLayoutRes(Layouts.FRAGMENT_LAYOUT);
		setLayoutRes(layoutRes);
	}

	public AbstractPageFragment() {
		super.setLayoutRes(Layouts.FRAGMENT_LAYOUT);
	}

	/**
	 * Reports back through the same notifyClick path as toolbar items, using the resolved BACK
	 * menu id.
	 */
	public final void onBackClicked(View view) {
		notifyClick(MenuActions.BACK.getResolvedId());
	}

	/**
	 * Needs the views bound by onViewCreated; the header background changes while its padding is
	 * kept.
	 */
	public void applyErrorStyle() {
		ViewUtils.setBackgroundKeepPadding(headerView, Drawables.ERROR_HEADER);

		titleView.setTextColor(GuiResources.getColorFromResource(Colors.ERROR_COLOR));
		setIcon(Drawables.ERROR_ICON);
	}

	public void setIcon(int res) {
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(res);
	}

	/**
	 * The text is kept in titleText, so a title set before the view exists is applied by
	 * refreshTitle in onViewCreated.
	 */
	public void setTitleRes(int res) {
		this.titleText = GuiResources.getString(res);
		refreshTitle();
	}

	public void setTitle(String title) {
		this.titleText = title;
		refreshTitle();
	}

	/**
	 * Hiding removes the top bar from layout with GONE and switches the root background to
	 * ROOT_HIDDEN.
	 */
	public void setHeaderVisible(boolean visible) {
		topBar.setVisibility(visible ?
				                     View.VISIBLE :
				                     View.GONE);
		rootView.setBackgroundResource(visible ?
				                               Drawables.ROOT_VISIBLE :
				                               Drawables.ROOT_HIDDEN);
	}

	public void applyWarningStyle() {
		ViewUtils.setBackgroundKeepPadding(headerView, Drawables.WARNING_HEADER);

		titleView.setTextColor(GuiResources.getColorFromResource(Colors.WARNING_COLOR));
		setIcon(Drawables.WARNING_ICON);
	}

	public void applyInfoStyle() {
		ViewUtils.setBackgroundKeepPadding(headerView, Drawables.INFO_HEADER);

		titleView.setTextColor(GuiResources.getColorFromResource(Colors.INFO_COLOR));
		setIcon(Drawables.INFO_ICON);
	}

	public void forwardResult(MenuItem offline, MenuItem busy) {
		toolbar.showItems(offline, busy);
	}

	@Override
	public void onDestroy() {
		// A pending back press is delivered first when isKeyConsumed is true; then the toolbar is
		// released and the content tag cleared before the superclass is destroyed.
		if(isKeyConsumed()) onBackPressed();

		toolbar.ensureReleased();

		if(contentContainer != null) {
			contentContainer.setTag(Ids.VIEW_CONTROLLER_TAG, null);
		}

		super.onDestroy();
	}


	public void setTitleVisible(boolean visible) {
		VisibilityHelper.setVisible(headerView, visible);
	}

	@Override
	public void onViewCreated(View view) {
		// The toolbar is bound and reset before the content is inflated, and the title is applied
		// from titleText. The content container is tagged with getContextObject before
		// VIEW_CHANGED is sent, so receivers of that event can read the tag.
		super.onViewCreated(view);
		rootView = view;

		iconView = (ImageView)view.findViewById(Ids.ICON);
		secondaryIconView = (ImageView)view.findViewById(Ids.SECONDARY_ICON);

		backButton = view.findViewById(Ids.BACK_BUTTON);
		backButton.setOnClickListener(this::onBackClicked);

		toolbar.setSelectionListener(new ButtonBar.ClickListener() {
			@Override
			public void onRestricted() {
			}

			@Override
			public void onItemSelected(int menuItem) {
				notifyClick(menuItem);
			}
		});

		toolbar.bindContainer(view.findViewById(Ids.BUTTON_BAR));
		toolbar.reset();

		contentContainer = (ViewGroup)view.findViewById(Ids.CONTENT_CONTAINER);
		topBar = view.findViewById(Ids.TOP_BAR);
		headerView = view.findViewById(Ids.HEADER);

		titleView = (TextView)view.findViewById(Ids.TITLE);
		subtitleView = (TextView)view.findViewById(Ids.SUBTITLE);

		refreshTitle();

		// attachToRoot is true, so the content becomes a direct child of contentContainer.
		LayoutInflater.from(view.getContext()).inflate(layoutRes, contentContainer, true);
		contentContainer.setTag(Ids.VIEW_CONTROLLER_TAG, getContextObject());
		CommandHelper.send(EventType.VIEW_CHANGED, contentContainer);
	}

	@Override
	public void setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
	}


	public void setSecondEnabled(boolean enabled) {
		toolbar.setSecondEnabled(enabled);
	}

	/**
	 * Does nothing until onViewCreated has bound titleView.
	 */
	public final void refreshTitle() {
		if(titleView != null) {
			titleView.setText(this.titleText);
		}
	}


	public ButtonBarFragment getToolbar() {
		return toolbar;
	}

	public View getRootView() {
		return rootView;
	}
}
