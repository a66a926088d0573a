/*
 * Presents the EULA acceptance page: a description with EULA and privacy links, a language picker,
 * a country picker and a usage-statistics checkbox. bindToView must run first, because it creates
 * the pickers, the language menu item and the checkbox that the other methods use. The init
 * methods then fill the pickers, and validate reports whether a country has been chosen. Link
 * clicks go to a listener that can be set at any time, and the checkbox state is kept across save
 * and restore.
 */
package com.quanorix.endpoint.gui.startup.fragments;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.rtf.OnLinkClickedListener;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.helpers.CountriesHelper;
import com.quanorix.commongui.gui.helpers.LanguagesHelper;
import com.quanorix.endpoint.R;

import java.util.List;

public class AcceptEulaFragment extends MenuPageFragment
{
	public MenuItemAttachedPickerFragment<CountriesHelper.Country> m_countryPicker;
	public MenuItemAttachedPickerFragment<LanguagesHelper.Language> m_languagePicker;
	public CheckBox m_usageStatsAgreement;
	public View m_root;
	/**
	 * This field is read when a link is clicked, not when the text is built, so a listener set
	 * after bindToView still receives clicks; while it is null, clicks are dropped.
	 */
	public OnLinkClickedListener m_onLinkClickedListener;

	public MenuItemStatusFragment m_languageMenuItem;

	public AcceptEulaFragment()
	{
		setContentLayoutId(R.layout.startup_accept_eula_page);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		m_root = view;

		TextView descrView = (TextView)view.findViewById(R.id.eula_description);
		// Plain clicks on the whole text view are also sent to this fragment.
		descrView.setOnClickListener(this);

		// The format string gets the EULA link text as its first argument and the privacy link
		// text as its second.
		String description = GuiResources.getString(R.string.startup_eula_description, GuiResources.getString(R.string.startup_eula_link_eula),
				GuiResources.getString(R.string.startup_eula_link_privacy));
		descrView.setText(RichTextFormatter.formatLinks(description, new OnLinkClickedListener()
		{
			@Override
			public void onLinkClicked(String url)
			{
				if (m_onLinkClickedListener != null)
				{
					m_onLinkClickedListener.onLinkClicked(url);
				}
			}
		}));
		// Without a link movement method, the formatted links would not respond to taps.
		descrView.setMovementMethod(LinkMovementMethod.getInstance());

		View languagePickerItemView = view.findViewById(R.id.item_language);
		// The language item is kept in a field so hideChangeLanguageButton can reach it. The
		// country item is not stored, because initCountriesSelector looks it up by id.
		m_languageMenuItem = (MenuItemStatusFragment)initializeMenuItem(languagePickerItemView, R.string.startup_language_item, R.drawable.startup_language_icon);
		m_languagePicker = new MenuItemAttachedPickerFragment<LanguagesHelper.Language>(m_languageMenuItem);
		m_languagePicker.setHeaderText(R.string.startup_language_picker_header);

		View countryPickerItemView = view.findViewById(R.id.item_country);
		MenuItemStatusFragment countryItem = (MenuItemStatusFragment)initializeMenuItem(countryPickerItemView, R.string.startup_country_item, R.drawable.startup_country_icon);
		m_countryPicker = new MenuItemAttachedPickerFragment<CountriesHelper.Country>(countryItem);
		m_countryPicker.setHeaderText(R.string.startup_country_picker_header);

		m_usageStatsAgreement = (CheckBox)view.findViewById(R.id.usage_stats_agreement_switch);
	}

	public void hideChangeLanguageButton()
	{
		// bindToView must have run first; before that the field is null.
		m_languageMenuItem.setVisible(false);
	}

	public void setAcceptUsageTrackingVisible(boolean visible)
	{
		m_usageStatsAgreement.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void initCountriesSelector(List<CountriesHelper.Country> countries,
			CountriesHelper.Country currentItem,
			BaseItemPickerFragment.OnItemSelectedListener<CountriesHelper.Country> onCountryChangedListener)
	{
		m_countryPicker.setItems(countries);
		// A null current item skips both the selection and the status text update.
		if (currentItem != null)
		{
			m_countryPicker.selectItem(currentItem);
			getMenuItemStatus(R.id.item_country).setStatusText(currentItem.getLabelId());
		}

		// The listener is attached after the initial selection, so it is not called for that
		// selection.
		m_countryPicker.setOnItemChangedListener(onCountryChangedListener);
	}

	public void initLanguagesSelector(List<LanguagesHelper.Language> items, LanguagesHelper.Language currentItem,
			BaseItemPickerFragment.OnItemSelectedListener<LanguagesHelper.Language> listener)
	{
		m_languagePicker.setItems(items);
		// Unlike the country selector, the language is selected without a null check.
		m_languagePicker.selectItem(currentItem);
		m_languagePicker.setOnItemChangedListener(listener);
	}

	public void setOnLinkClickedListener(OnLinkClickedListener onLinkClickedListener)
	{
		m_onLinkClickedListener = onLinkClickedListener;
	}

	public void showLanguagePicker()
	{
		m_languagePicker.show(this.m_root);
	}

	public void showCountryPicker()
	{
		m_countryPicker.show(this.m_root);
	}

	/**
	 * Returns "" before bindToView has created the picker or when no country is selected;
	 * otherwise it returns the country's getShortcat value.
	 */
	public String getCountryPickerItemShortcut()
	{
		if (m_countryPicker != null)
		{
			CountriesHelper.Country country = m_countryPicker.getCurrentItem();
			if (country != null)
			{
				return country.getShortcat();
			}
		}
		return "";
	}

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> reader)
	{
		super.onRestoreState(reader);

		// The checkbox is restored from the same key that onSaveState writes; it must already
		// exist, so bindToView has to run before restore.
		boolean scannerEnabled = reader.readBoolean(FragmentStateKey.EULA_ENABLE_ANALYTICS_TRACKING);
		m_usageStatsAgreement.setChecked(scannerEnabled);
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> writer)
	{
		super.onSaveState(writer);

		writer.writeBoolean(FragmentStateKey.EULA_ENABLE_ANALYTICS_TRACKING, m_usageStatsAgreement.isChecked());
	}

	/**
	 * @return true if user accepted usage statistics agreement by checking the checkbox.
	 */
	public boolean isUsageStatsAgreementChecked()
	{
		return m_usageStatsAgreement.isChecked();
	}

	public final boolean validateCountrySelection()
	{
		// A country counts as chosen only when its value is neither "" nor "ChooseOne". For
		// example, with no selection the getter returns "" and this returns false.
		return !getCountryPickerItemShortcut().equals("") && !getCountryPickerItemShortcut().equals("ChooseOne");
	}

	@Override
	public void validate()
	{
		// Validate item pickers
		boolean validCountry = validateCountrySelection();
		// Validity depends only on the country; the language and the checkbox never affect it.
		onValidStateChanged(validCountry);
	}
}
