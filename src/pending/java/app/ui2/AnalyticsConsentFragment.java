/*
 * Drives a consent page with a language row, a country row, a tappable links text and an analytics
 * checkbox. onViewCreated must run before any other method here, because it finds the views and
 * creates both RowItemPresenter objects that the rest of the class uses. The host supplies entries
 * and selections through updateItems and updateSecondaryItems. The country selection decides
 * whether the next button is enabled, and the checkbox state goes through the base class's
 * settings persistence.
 */
package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.richtext.MarkupCallback;
import app.richtext.MarkupUtils;
import app.settings.EulaKeys;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.support2.CountryCodes;
import app.support2.Languages;
import app.widget.ItemPresenter;
import app.widget.RowItemPresenter;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import java.util.List;

public class AnalyticsConsentFragment extends CompositeFragment {

    /**
     * Holds the language row despite its name; stopRefreshing acts on it.
     */
    public TextRowFragment swipeLayout;
    public RowItemPresenter secondaryPresenter;
    public RowItemPresenter primaryPresenter;
    public CheckBox analyticsCheckBox;
    public MarkupCallback callback;
    public View rootView;

    public AnalyticsConsentFragment() {
        setLayoutId(R.layout.analytics_consent);
    }

    /**
     * Returns the ISO code of the selected country, or an empty string when onViewCreated has not
     * yet run or nothing is selected.
     */
    public String getSelectedName() {
        if (primaryPresenter != null) {
            CountryCodes.CountryCode selected = (CountryCodes.CountryCode) primaryPresenter.getSelectedItem();
            if (selected != null) {
                return selected.getIsoCode();
            }
        }
        return "";
    }

    public void stopRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    public final boolean hasSelection() {
        // Treats both the empty string and "ChooseOne" as no selection, so only another code lets
        // updateNextButton enable the next button.
        return !getSelectedName().equals("") && !getSelectedName().equals("ChooseOne");
    }

    public void updateItems(List list, CountryCodes.CountryCode selected, ItemPresenter.Callback itemCallback) {
        primaryPresenter.setEntries(list);
        // With a null selection, neither setSelectedItem nor the row's value text is called, so
        // only the entries and callback are updated.
        if (selected != null) {
            primaryPresenter.setSelectedItem(selected);
            findChild(R.id.countrySelector).setValueText(selected.getNameResId());
        }
        primaryPresenter.setItemCallback(itemCallback);
    }

    public void updateSecondaryItems(List list, Languages.LanguageEntry lang, ItemPresenter.Callback itemCallback) {
        secondaryPresenter.setEntries(list);
        // Unlike updateItems, this passes the selection on even when lang is null, and it leaves
        // the row's value text alone.
        secondaryPresenter.setSelectedItem(lang);
        secondaryPresenter.setItemCallback(itemCallback);
    }

    public boolean isAnalyticsEnabled() {
        return analyticsCheckBox.isChecked();
    }

    @Override
    public void updateNextButton() {
        setNextButtonEnabled(hasSelection());
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
        TextView linksTextView = view.findViewById(R.id.linksText);
        linksTextView.setOnClickListener(this);
        // Each tapped link in the formatted string is forwarded as text to notifyCallback; the
        // LinkMovementMethod set below is what lets the TextView deliver those link taps.
        linksTextView.setText(MarkupUtils.formatLinks(GuiResources.getString(ResourceIdBlockTwo.resIdTwoUpperG), text -> notifyCallback(text)));
        linksTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The language row is added first, then the country row; each presenter wraps the row it
        // was created from.
        swipeLayout = (TextRowFragment) addChildWithIndex(view.findViewById(R.id.languageSelector),
                ResourceIds.styleLowerQ6, Drawables.languageIcon);
        secondaryPresenter = new RowItemPresenter(swipeLayout);
        secondaryPresenter.setTitle(ResourceIds.styleLowerFb);
        TextRowFragment countryRow = (TextRowFragment) addChildWithIndex(view.findViewById(R.id.countrySelector),
                ResourceIds.styleLowerDa, Drawables.countryIcon);
        primaryPresenter = new RowItemPresenter(countryRow);
        primaryPresenter.setTitle(ResourceIds.styleLowerEb);
        analyticsCheckBox = view.findViewById(R.id.analyticsCheckBox);
    }

    /**
     * Taps are dropped until setCallback has supplied a callback.
     */
    public final void notifyCallback(String url) {
        if (callback != null) {
            callback.onTap(url);
        }
    }

    public void setCallback(MarkupCallback callback) {
        this.callback = callback;
    }

    public void setCheckVisible(boolean visible) {
        analyticsCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadSettings(StateReader reader) {
        // Base state loads first; the checkbox then takes the stored value for
        // EULA_ENABLE_ANALYTICS_TRACKING, and saveSettings writes the current checked state back
        // under the same key.
        super.loadSettings(reader);
        boolean enabled = reader.readBoolean(EulaKeys.EULA_ENABLE_ANALYTICS_TRACKING);
        analyticsCheckBox.setChecked(enabled);
    }

    @Override
    public void saveSettings(StateWriter writer) {
        super.saveSettings(writer);
        writer.writeBoolean(EulaKeys.EULA_ENABLE_ANALYTICS_TRACKING, analyticsCheckBox.isChecked());
    }

    /**
     * Both refresh methods open a presenter against the root view saved in onViewCreated.
     */
    public void refreshPrimary() {
        primaryPresenter.open(rootView);
    }

    public void refreshSecondary() {
        secondaryPresenter.open(rootView);
    }
}
