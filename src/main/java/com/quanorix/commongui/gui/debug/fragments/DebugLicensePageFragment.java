/*
 * Backs a debug screen for inspecting and overriding the installed license. Setters fill read-only
 * fields from outside, while bindToView wires the controls: two spinners for license and
 * subscription type, a date picker for expiration, and checkboxes that hide settings. Choices are
 * kept in m_selectedLicenseType, m_selectedSubscriptionType and m_calendar, whose date is mirrored
 * as text in m_dateSpinner, and are read back through the getters. A dialog collects an optional
 * seat id and sends a GET_LICENSE_FILE command, while other buttons go to the inherited click
 * handling. The view fields are null until bindToView runs.
 */
package com.quanorix.commongui.gui.debug.fragments;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.DatePickerDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.SpinnerMandatoryItemPickerFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("UnusedDeclaration")
public class DebugLicensePageFragment extends PageContentFragment {
	public TextView m_license;
	public TextView m_featureSet;
	public TextView m_publicId;
	public TextView m_expirationDate;
	public TextView m_expirationWarningPeriod;
	public TextView m_licenseStatus;
	public TextView m_productCode;
	public TextView m_productName;
	public TextView m_customerEmail;
	public TextView m_licenseId;
	public TextView m_licenseVirtual;
	public TextView m_seatId;
	public TextView m_licenseSelector;
	public Button m_loadOriginalLicButton;

	/**
	 * Holds the chosen expiration date; it is created at construction, moved forward in bindToView
	 * and by the date picker, and rendered by refreshExpirationTime.
	 */
	public Calendar m_calendar = Calendar.getInstance();
	public DatePickerDialogFragment m_datePickerDialog;
	public TextView m_dateSpinner;
	public CheckBox m_activateSpecialOffer;
	/**
	 * Selections are stored as the displayed, localized strings, so later comparisons depend on
	 * the resource text rather than on an index.
	 */
	public String m_selectedLicenseType = GuiResources.getString(R.string.debug_license_free);
	public SpinnerMandatoryItemPickerFragment<String> m_licenseOptions;
	public View m_licenseSettings;
	public CheckBox m_removeAllLicensesCheckBox;
	public Button m_perfromGetLicenseFile;
	public String m_selectedSubscriptionType = GuiResources.getString(R.string.debug_renew_every_month);
	public SpinnerMandatoryItemPickerFragment<String> m_subscriptionOptions;

	public DebugLicensePageFragment() {
		super();
		setContentLayoutId(R.layout.debug_license_page2);
	}

	/**
	 * GONE, unlike INVISIBLE, also frees the button's layout space.
	 */
	public void enableOriginalLicenseButton(boolean isEnabled) {
		if (isEnabled) {
			m_loadOriginalLicButton.setVisibility(View.VISIBLE);
		} else {
			m_loadOriginalLicButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the date text written by refreshExpirationTime, in yyyy-MM-dd form, not a duration.
	 */
	public String getExpirationPeriod() {
		return m_dateSpinner.getText().toString();
	}

	public String getSelectedLicenseType() {
		return m_selectedLicenseType;
	}

	public String getSelectedSubscriptionType(){
		return m_selectedSubscriptionType;
	}

	/**
	 * Reads the box even while the remove-all checkbox has hidden it, because hiding does not
	 * clear its checked state.
	 */
	public boolean isActiveSpecialOffer() {
		return m_activateSpecialOffer.isChecked();
	}

	public void setCustomerEmail(final String customerEmail) {
		m_customerEmail.setText(customerEmail);
	}

	public void setExpirationDate(final String expirationDate) {
		m_expirationDate.setText(expirationDate);
	}

	public void setExpirationWarningPeriod(final String expirationWarningPeriod) {
		m_expirationWarningPeriod.setText(expirationWarningPeriod);
	}

	public void setFeatureSet(final String featureSet) {
		m_featureSet.setText(featureSet);
	}

	public void setLicense(final String isLicenseInstalled) {
		m_license.setText(isLicenseInstalled);
	}

	public void setLicenseId(final String licenseId) {
		m_licenseId.setText(licenseId);
	}

	public void setLicenseStatus(final String licenseStatus) {
		m_licenseStatus.setText(licenseStatus);
	}

	/**
	 * This, setPublicId and setSeatId all set the seat id text colour, so whichever of the three
	 * runs last decides it.
	 */
	public void setLicenseVirtual(final boolean licenseVirtual) {
		m_licenseVirtual.setText(String.valueOf(licenseVirtual));
		if (licenseVirtual) {
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_red));
		} else {
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_black));
		}
	}

	public void setProductCode(final String productCode) {
		m_productCode.setText(productCode);
	}

	public void setProductName(final String productName) {
		m_productName.setText(productName);
	}

	/**
	 * Only the exact text N/A takes the red branch; null or empty falls to black.
	 */
	public void setPublicId(final String publicId) {
		if (!StringUtils.isNullOrEmpty(publicId) && publicId.equals("N/A")) {
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_red));
		} else {
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_black));
		}
		m_publicId.setText(publicId);
	}

	/**
	 * Null and empty both show a fixed message in red instead of the value.
	 */
	public void setSeatId(final String seatId) {
		if (StringUtils.isNullOrEmpty(seatId)) {
			m_seatId.setText("Seat id is null or empty");
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_red));
		} else {
			m_seatId.setText(seatId);
			m_seatId.setTextColor(GuiResources.getColorFromResource(R.color.debug_black));
		}
	}

	/**
	 * The dialog and its listener are built once and reused. Each picked date is written into
	 * m_calendar and the text field is refreshed, so the next show opens on that date.
	 */
	public void showDatePicker() {
		if (m_datePickerDialog == null) {
			m_datePickerDialog = new DatePickerDialogFragment();
			m_datePickerDialog.setOnDateSelectedListener((year, monthOfYear, dayOfMonth) -> {
				m_calendar.set(year, monthOfYear, dayOfMonth);
				refreshExpirationTime();
			});
		}
		// Recomputed on each show because "now" moves. DAY_IN_MILLIS (a long) times 3600
		// gives 311,040,000,000 ms, about 9.9 years ahead.
		m_datePickerDialog.setMaxDateInMilliseconds(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 3600);
		// Opens the picker on the stored date rather than on today.
		m_datePickerDialog.setCurrentDate(m_calendar);
		m_datePickerDialog.show(getView(), R.string.common_set);
	}

	/**
	 * Needs the fragment's view to exist, since its context builds the dialog. An empty input is
	 * still sent, as an empty seat id string, and Cancel sends nothing.
	 */
	public void showSeatIdDialog() {
		final Context context = getView().getContext();
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
		final EditText enterSeatId = new EditText(context);
		alertBuilder.setMessage("Enter seatId");
		alertBuilder.setTitle("Perform GetLicenseFile");
		enterSeatId.setHint("SeatId optional");
		alertBuilder.setView(enterSeatId);
		alertBuilder.setPositiveButton("Perform", (dialog, id) -> {
			String seatId = enterSeatId.getText().toString();
			Logger.verbose(DebugLicensePageFragment.class, "perform Get license file started");
			CommandHelper.send(ModuleAddresses.DEBUG_LICENSE_REFRESH_MODULE, ActivationDirectCmdCode.GET_LICENSE_FILE,
					new ActivationData(ActivationData.Tag.BACKGROUND_ACTIVATION, seatId));
		});

		alertBuilder.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
		alertBuilder.show();

	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		m_license = (TextView) view.findViewById(R.id.license);
		m_featureSet = (TextView) view.findViewById(R.id.license_type);
		m_publicId = (TextView) view.findViewById(R.id.license_public_id);
		m_expirationDate = (TextView) view.findViewById(R.id.license_expiration_date);
		m_expirationWarningPeriod = (TextView) view.findViewById(R.id.license_expiration_warning);
		m_licenseStatus = (TextView) view.findViewById(R.id.license_status);
		m_productCode = (TextView) view.findViewById(R.id.license_product_code);
		m_productName = (TextView) view.findViewById(R.id.license_product_name);
		m_customerEmail = (TextView) view.findViewById(R.id.license_customer_email);
		m_licenseId = (TextView) view.findViewById(R.id.license_id);
		m_licenseVirtual = (TextView) view.findViewById(R.id.license_virtual);
		m_seatId = (TextView) view.findViewById(R.id.license_seat);
		m_licenseSettings = view.findViewById(R.id.license_settings);
		m_licenseSelector = view.findViewById(R.id.license_selector);
		m_dateSpinner = view.findViewById(R.id.date_spinner);
		m_activateSpecialOffer = view.findViewById(R.id.activate_special_offer);
		m_loadOriginalLicButton = view.findViewById(R.id.original_license_button);
		m_perfromGetLicenseFile = (Button) view.findViewById(R.id.btn_perform_get_license);

		view.findViewById(R.id.btn_free_lic_screen).setOnClickListener(this);
		view.findViewById(R.id.btn_trial_lic_screen).setOnClickListener(this);
		view.findViewById(R.id.btn_premium_lic_screen).setOnClickListener(this);
		view.findViewById(R.id.btn_ar_lic_screen).setOnClickListener(this);
		view.findViewById(R.id.btn_subscription_lic_screen).setOnClickListener(this);
		view.findViewById(R.id.save_button).setOnClickListener(this);
		m_licenseSelector.setOnClickListener(this);
		m_dateSpinner.setOnClickListener(this);
		m_loadOriginalLicButton.setOnClickListener(this);
		m_perfromGetLicenseFile.setOnClickListener(this);
		// Default expiration time is 30 days.
		m_calendar.setTimeInMillis(m_calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS * 30);
		// Must follow the date shift above and the m_dateSpinner lookup, because it formats
		// m_calendar into that view. The shift adds to m_calendar's current value, so a calendar
		// created at construction ends up at that moment plus 2,592,000,000 ms.
		refreshExpirationTime();
		// initLicenseTypeOptions registers a listener that uses m_subscriptionOptions, which the
		// next call creates; that listener runs only on later selection changes.
		// initRemoveLicenseCheckBox uses m_licenseSettings and m_activateSpecialOffer, so the
		// lookups above must come first.
		initLicenseTypeOptions(view);
		initSubscriptionLicenseOptions(view);
		initRemoveLicenseCheckBox(view);

	}

	/**
	 * Builds the license type spinner on license_selector, the same view bindToView routes to the
	 * shared click handling. Its first entry is a placeholder, followed by eight license types.
	 */
	public final void initLicenseTypeOptions(View view) {
		List<String> list = new LinkedList<>();
		list.add(GuiResources.getString(R.string.common_choose_one));
		list.add(GuiResources.getString(R.string.debug_license_free));
		list.add(GuiResources.getString(R.string.debug_license_trial));
		list.add(GuiResources.getString(R.string.debug_license_premium));
		list.add(GuiResources.getString(R.string.debug_license_nfr));
		list.add(GuiResources.getString(R.string.debug_license_auto_renewal));
		list.add(GuiResources.getString(R.string.debug_license_subscription));
		list.add(GuiResources.getString(R.string.debug_license_msp));
		list.add(GuiResources.getString(R.string.debug_license_unverified));

		m_licenseOptions = new SpinnerMandatoryItemPickerFragment<>();
		View view2 = view.findViewById(R.id.license_selector);
		m_licenseOptions.attachToView(view2);

		m_licenseOptions.setItems(list);
		m_licenseOptions.setHeaderText(R.string.common_choose_one);

		m_selectedLicenseType = GuiResources.getString(R.string.debug_license_free);
		// The change listener is registered only after this default is selected, so the default
		// does not toggle the subscription spinner here.
		m_licenseOptions.selectItem(m_selectedLicenseType);

		m_licenseOptions.setOnItemChangedListener((index, value) -> {
			// Index 0 is the placeholder entry, so picking it leaves the previous choice in place.
			// Any other pick shows the subscription spinner only for the subscription type;
			// picking trial, for example, hides it.
			if (index != 0) {
				m_selectedLicenseType = value;
				m_subscriptionOptions.setVisibility(m_selectedLicenseType.equals(GuiResources.getString(R.string.debug_license_subscription))?View.VISIBLE: View.GONE);
			}
		});

	}

	/**
	 * Checking the box hides both the license settings and the special-offer box, and unchecking
	 * shows them again.
	 */
	public final void initRemoveLicenseCheckBox(View view) {
		m_removeAllLicensesCheckBox = view.findViewById(R.id.remove_all_licenses);

		m_removeAllLicensesCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			m_licenseSettings.setVisibility(isChecked ? View.GONE : View.VISIBLE);
			m_activateSpecialOffer.setVisibility(isChecked ? View.GONE : View.VISIBLE);

		});
	}

	/**
	 * Builds the subscription period spinner on subscription_type with a placeholder and five
	 * renewal periods, defaulting to monthly to match the field initializer.
	 */
	public final void initSubscriptionLicenseOptions(View view) {
		List<String> list = new LinkedList<>();
		list.add(GuiResources.getString(R.string.common_choose_one));
		list.add(GuiResources.getString(R.string.debug_renew_every_month));
		list.add(GuiResources.getString(R.string.debug_renew_every_two_months));
		list.add(GuiResources.getString(R.string.debug_renew_every_three_months));
		list.add(GuiResources.getString(R.string.debug_renew_every_six_months));
		list.add(GuiResources.getString(R.string.debug_renew_every_year));

		m_subscriptionOptions = new SpinnerMandatoryItemPickerFragment<>();
		View view2 = view.findViewById(R.id.subscription_type);
		m_subscriptionOptions.attachToView(view2);

		m_subscriptionOptions.setItems(list);
		m_subscriptionOptions.setHeaderText(R.string.common_choose_one);

		m_selectedSubscriptionType = GuiResources.getString(R.string.debug_renew_every_month);
		m_subscriptionOptions.selectItem(m_selectedSubscriptionType);

		m_subscriptionOptions.setOnItemChangedListener((index, value) -> {
			// As with the license type, index 0 is the placeholder and is ignored, so the default
			// monthly choice survives a pick of it.
			if (index != 0) {
				m_selectedSubscriptionType = value;
			}
		});
	}

	public final void refreshExpirationTime() {
		// Locale.US keeps the digits and pattern fixed whatever the device locale, so
		// getExpirationPeriod returns a stable yyyy-MM-dd string.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String dateStr = simpleDateFormat.format(new Date(m_calendar.getTimeInMillis()));
		m_dateSpinner.setText(StringUtils.format(false, dateStr, new Object[0]));
	}
}
