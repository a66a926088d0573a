/*
 * Page shown inside the scan-path dialog: it displays the storage location to be scanned and a
 * checkbox that the host reads through isIncludeChecked. The path text can be set before or after
 * the view exists. setScanPath updates it right away only when the TextView is already bound;
 * otherwise onViewCreated fills it in later. Both menu items are handed to forwardResult for the
 * host's onAction.
 */
package app.scanui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorix.commongui.gui.helpers.RTLHelper;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;

import com.quanorix.commongui.androidapi.GuiResources;

import app.resources.ids.ResourceIdBlockTwo;

import app.storage.StorageDocument;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class ScanOptionsFragment extends AbstractPageFragment {
	/**
	 * ScanPathFragment.onAction matches item ids against the same resource ids used for these two
	 * items.
	 */
	public static final MenuItem checkedOption = MenuItemFactory.createItem(0, ResourceIdBlockTwo.scanOptionsPrimaryAction);
	public static final MenuItem uncheckedOption = MenuItemFactory.createItem(0, ResourceIdBlockTwo.scanOptionsSecondaryAction);

	public TextView pathTextView;
	public CheckBox optionCheckBox;
	public StorageDocument scanPath;

	public ScanOptionsFragment() {
		super();
		setLayout(R.layout.scan_options);
	}

	/**
	 * Call only after onViewCreated; before that optionCheckBox is null.
	 */
	public boolean isIncludeChecked() {
		return optionCheckBox.isChecked();
	}

	/**
	 * Requires both pathTextView and scanPath to be non-null; both callers check this first.
	 */
	public final void updatePathText() {
		pathTextView.setText(GuiResources.getString(ResourceIdBlockTwo.scanOptionsPathFormat, scanPath.getDisplayName()));
	}

	public void setScanPath(StorageDocument scanPath) {
		this.scanPath = scanPath;
		if (scanPath != null && pathTextView != null) {
			updatePathText();
		}
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		setTitleRes(ResourceIdBlockTwo.scanOptionsTitle);

		pathTextView = (TextView) view.findViewById(R.id.pathText);
		optionCheckBox = (CheckBox) view.findViewById(R.id.optionCheckBox);
		if (scanPath != null) {
			updatePathText();
		}

		forwardResult(uncheckedOption, checkedOption);

		// Applied last, after the views are looked up and the path text is filled.
		RTLHelper.revertView(view);
	}

}
