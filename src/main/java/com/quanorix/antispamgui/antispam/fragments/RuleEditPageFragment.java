/*
 * Lets the user build or edit one antispam rule: its action, who it applies to (a person's name
 * and numbers, or a contact group), its communication types, when it applies, a time interval and
 * days. setupViewFromEntity stores the entity in m_rule, pushes each field into the pickers and
 * calls the same on*Selected handlers that the picker listeners call. From then on, every picker,
 * text or list change writes into m_rule and calls validate, which reports through
 * onValidStateChanged whether the rule is complete. The typed name and numbers reach m_rule only
 * via getAntispamRuleGuiEntity or onContactSelected. Save and restore round-trip the rule through
 * FragmentStateKey entries, so setPhoneContactGroups and setRuleTypeListener must be called before
 * a rule is set up or restored.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.common.entities.AntispamRule.OwnerType;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleAction;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleGuiEntity;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleType;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleWhen;
import com.quanorix.antispamgui.antispam.fragments.AntispamCommunicationTypePickerFragment.OnCommunicationTypeChanged;
import com.quanorix.antispamgui.helpers.AntispamUIHelper;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.AccessRestrictionPageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment.OnItemSelectedListener;
import com.quanorix.commongui.gui.controls.fragments.DaysPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.DaysPickerFragment.OnDaysChangedListener;
import com.quanorix.commongui.gui.controls.fragments.IntervalTimePickerFragment;
import com.quanorix.commongui.gui.controls.fragments.IntervalTimePickerFragment.OnTimeChangedListener;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.SpinnerMandatoryItemPickerFragment;
import com.quanorix.commongui.gui.controls.listview.simple.PhoneNumbersListFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class RuleEditPageFragment extends AccessRestrictionPageFragment {
    public View m_root;

    public SpinnerMandatoryItemPickerFragment<AntispamRuleAction> m_menuItemAction;
    public SpinnerMandatoryItemPickerFragment<AntispamRuleType> m_menuItemWho;
    public SpinnerMandatoryItemPickerFragment<AntispamRuleWhen> m_menuItemWhen;
    public MenuItemStatusFragment m_menuItemTime;
    public View m_timeBox;

    public View m_personBox;
    public EditText m_personName;
    public PhoneNumbersListFragment m_personNumbers;

    public View m_groupBox;
    public TextView m_groupName;
    /**
     * Rule being edited; null until setupViewFromEntity or onRestoreState runs. The communication
     * type and days listeners check for null, but the action, who and when handlers use it
     * directly.
     */
    public AntispamRuleGuiEntity m_rule;
    public DaysPickerFragment m_daysPicker;
    /**
     * Source for findContactGroup and the group picker dialog, supplied through
     * setPhoneContactGroups; it is iterated without a null check.
     */
    public List<PhoneContactGroup> m_allContactGroups;
    public AntispamCommunicationTypePickerFragment m_communicationTypePicker;
    /**
     * Receives every type change from onTypeSelected, and is called without a null check.
     */
    public OnItemSelectedListener<AntispamRuleType> m_ruleTypeListener;

    public RuleEditPageFragment() {
        super();

        setContentLayoutId(R.layout.antispam_page_edit_rule);
    }

    @Override
    public void bindToView(final View contentView) {
        m_root = contentView;

        m_root.setOnClickListener(this);

        initializeMenuHeader(m_root.findViewById(R.id.menu_item_choose_action_header), R.string.antispam_action);

        m_menuItemAction = new SpinnerMandatoryItemPickerFragment<AntispamRuleAction>();
        m_menuItemAction.attachToView(m_root.findViewById(R.id.menu_item_choose_action));
        m_menuItemAction.setItems(AntispamRuleAction.getOptions());
        // The picker shows the NO_ACTION label until the user chooses; validate counts NO_ACTION
        // as incomplete.
        m_menuItemAction.setHeaderText(AntispamRuleAction.NO_ACTION.toString());

        m_menuItemAction.setOnItemChangedListener(new OnItemSelectedListener<AntispamRuleAction>() {

            @Override
            public void onItemSelected(final int itemId, final AntispamRuleAction selectedItem) {
                onActionSelected(selectedItem);
                validate();
            }
        });

        initializeMenuHeader(m_root.findViewById(R.id.menu_item_choose_who_header), R.string.antispam_who);

        m_menuItemWho = new SpinnerMandatoryItemPickerFragment<AntispamRuleType>();
        m_menuItemWho.attachToView(m_root.findViewById(R.id.menu_item_choose_who));
        // getAntispamRuleTypes drops GROUP only when m_rule exists and is not user-owned, so on a
        // first bind, with m_rule still null, every option is offered.
        m_menuItemWho.setItems(getAntispamRuleTypes());
        m_menuItemWho.setHeaderText(AntispamRuleType.NOT_SELECTED.toString());

        m_menuItemWho.setOnItemChangedListener(new OnItemSelectedListener<AntispamRuleType>() {

            @Override
            public void onItemSelected(final int itemId, final AntispamRuleType selectedItem) {
                onTypeSelected(selectedItem);
                validate();
            }
        });

        initializeMenuHeader(m_root.findViewById(R.id.menu_item_group_header), R.string.antispam_group);

        m_groupBox = m_root.findViewById(R.id.group_box);
        // The box itself takes no taps; they go to m_groupName, whose click listener is this
        // fragment.
        m_groupBox.setClickable(false);

        m_groupName = (TextView) m_root.findViewById(R.id.group_name);
        m_groupName.setOnClickListener(this);
        // Starts with the error background and switches to the normal one only in onGroupSelected,
        // so a missing group stays visibly flagged.
        GuiHelper.setBackgroundResource(m_groupName, R.drawable.edit_text_error_background);

        initializeMenuHeader(m_root.findViewById(R.id.person_label_header), R.string.common_name);

        m_personBox = m_root.findViewById(R.id.person_box);

        m_personName = (EditText) m_root.findViewById(R.id.person_name);
        m_personName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                // The name is optional (see the hint) and validate does not read it, but
                // re-running it keeps the valid state current on every edit.
                validate();
            }
        });
        m_personName.setHint(GuiResources.getString(R.string.common_edit_box_optional_label,
                GuiResources.getString(R.string.common_name)));

        m_personNumbers = new PhoneNumbersListFragment();
        m_personNumbers.setChangeListener(new PhoneNumbersListFragment.OnPhoneNumbersListChangeListener() {
            @Override
            public void onListChanged(final PhoneNumbersListFragment fragment) {
                validate();
            }
        });
        m_personNumbers.setAllowTextNumbers(true);
        // Together with hasAtLeastOneNumber in validate, this makes a PERSON rule need at least
        // one number.
        m_personNumbers.setRequiredMinOneItem(true);
        m_personNumbers.bindToView(m_root.findViewById(R.id.phone_numbers));
        m_root.findViewById(R.id.pick_from_contact).setOnClickListener(this);

        initializeMenuHeader(m_root.findViewById(R.id.menu_item_what_header), R.string.antispam_what);

        m_communicationTypePicker = new AntispamCommunicationTypePickerFragment();
        m_communicationTypePicker.bindToView(m_root.findViewById(R.id.communication_type_picker));
        m_communicationTypePicker.setOnCommunicationTypeChangedListener(new OnCommunicationTypeChanged() {

            @Override
            public void onCommunicationTypeChanged(final AntispamCommunicationTypePickerFragment fragment) {
                // The picker can report a change before any rule is attached, and the change is
                // dropped in that case.
                if (m_rule != null) {
                    m_rule.setCommunicationTypeMask(fragment.getCommunicationTypeMask());
                    validate();
                }
            }
        });

        initializeMenuHeader(m_root.findViewById(R.id.menu_item_choose_when_header), R.string.antispam_when);

        m_menuItemWhen = new SpinnerMandatoryItemPickerFragment<AntispamRuleWhen>();
        m_menuItemWhen.attachToView(m_root.findViewById(R.id.menu_item_choose_when));
        m_menuItemWhen.setItems(AntispamRuleWhen.getOptions());
        m_menuItemWhen.setHeaderText(R.string.antispam_when);
        m_menuItemWhen.setOnItemChangedListener(new OnItemSelectedListener<AntispamRuleWhen>() {

            @Override
            public void onItemSelected(final int itemId, final AntispamRuleWhen selectedItem) {
                onWhenSelected(selectedItem);
                validate();
            }
        });

        m_timeBox = m_root.findViewById(R.id.time_box);
        // The cast assumes initializeMenuItem returns a MenuItemStatusFragment for this view.
        m_menuItemTime = (MenuItemStatusFragment) initializeMenuItem(m_root.findViewById(R.id.menu_item_choose_time),
                R.string.common_time, R.drawable.menu_icon_clock);

        m_daysPicker = new DaysPickerFragment();
        m_daysPicker.bindToView(m_root.findViewById(R.id.days_picker));
        m_daysPicker.setOnDaysChangedListener(new OnDaysChangedListener() {

            @Override
            public void onDaysChanged(final DaysPickerFragment fragment) {
                if (m_rule != null) {
                    m_rule.setDaysMask(fragment.getDaysMask());
                    validate();
                }
            }
        });

        RTLHelper.revertView(m_root.findViewById(R.id.communication_type_picker));
        RTLHelper.revertView(m_root.findViewById(R.id.days_picker));
        RTLHelper.revertView(m_groupBox);
        RTLHelper.revertView(m_personBox);
        // The base binding runs only after every child control is created and wired.
        super.bindToView(contentView);
    }

    /**
     * Linear search by id that returns null when no group matches, for example a saved group id
     * that is no longer in the list; m_allContactGroups must be set beforehand.
     */
    public final PhoneContactGroup findContactGroup(final int groupId) {
        for (PhoneContactGroup c : m_allContactGroups) {
            if (c.getId() == groupId) {
                return c;
            }
        }

        return null;
    }

    /**
     * Copies the current name field and number list into m_rule before returning it. A blank or
     * empty name is stored as the antispam_unknown string, not as "". m_rule must be non-null.
     */
    public AntispamRuleGuiEntity getAntispamRuleGuiEntity() {
        m_rule.setContactName(StringUtils.isNullOrEmpty(m_personName.getText().toString()) ? GuiResources
                .getString(R.string.antispam_unknown) : m_personName.getText().toString());
        m_rule.setContactPhoneNumbers(m_personNumbers.getAllItems());

        return m_rule;
    }

    /**
     * Rules not owned by USER cannot target a contact group, so GROUP is removed from their
     * options.
     */
    public final List<AntispamRuleType> getAntispamRuleTypes() {
        List<AntispamRuleType> options = AntispamRuleType.getOptions();
        if (m_rule != null && m_rule.getOwner() != AntispamRule.OwnerType.USER) {
            options.remove(AntispamRuleType.GROUP);
        }

        return options;
    }

    /**
     * Checks only the first entry: ["", "123"] counts as having no number, while ["123", ""]
     * passes.
     */
    public boolean hasAtLeastOneNumber() {
        return m_personNumbers.getAllItems() != null && m_personNumbers.getAllItems().size() > 0
                && !StringUtils.isNullOrEmpty(m_personNumbers.getAllItems().get(0));
    }

    public void onActionSelected(final AntispamRuleAction action) {
        m_rule.setAction(action);
    }

    /**
     * Updates both the entity and the visible fields. setupViewFromEntity also uses it to show the
     * entity's own stored values.
     */
    public void onContactSelected(final String name, final List<String> numbers) {
        m_rule.setContactName(name);
        m_rule.setContactPhoneNumbers(numbers);
        m_personName.setText(name);
        m_personNumbers.setItems(numbers);
    }

    public void onGroupSelected(final PhoneContactGroup group) {
        m_rule.setContactGroup(group);
        // Shows the group title with its contact count; a title of "Family" with 5 contacts
        // becomes "Family (5)". It then drops the error styling and re-validates, because a GROUP
        // rule is valid only once a group is set.
        m_groupName.setText(String.format("%s (%d)", AntispamUIHelper.createContactGroupTitle(group),
                group.getCountContacts()));
        m_groupName.setTextColor(GuiResources.getColorFromResource(R.color.text_dark));
        GuiHelper.setBackgroundResource(m_groupName, R.drawable.edit_text_background);
        validate();
    }

    /**
     * Stores hours only and does not re-validate, since validate does not depend on the time.
     */
    public void onIntervalChanged(final int startHour, final int endHour) {
        m_rule.setFromHour(startHour);
        m_rule.setToHour(endHour);
    }

    @Override
    public void onRestoreState(final StateReader<FragmentStateKey> stateReader) {
        // The owner is read first because the entity constructor needs it. The group is resolved
        // through findContactGroup, so the contact groups must already be set, and an unknown id
        // restores no group.
        AntispamRuleGuiEntity entity = new AntispamRuleGuiEntity(stateReader.readEnum(FragmentStateKey.ANTISPAM_OWNER,
                OwnerType.class));
        entity.setAction(stateReader.readEnum(FragmentStateKey.ANTISPAM_ACTION, AntispamRuleAction.class));
        entity.setType(stateReader.readEnum(FragmentStateKey.ANTISPAM_TYPE, AntispamRuleType.class));
        entity.setRuleWhen(stateReader.readEnum(FragmentStateKey.ANTISPAM_WHEN, AntispamRuleWhen.class));
        entity.setContactName(stateReader.readString(FragmentStateKey.PERSON_NAME));
        entity.setContactPhoneNumbers(stateReader.readStringList(FragmentStateKey.PERSON_NUMBERS));
        entity.setContactGroup(findContactGroup(stateReader.readInt(FragmentStateKey.ANTISPAM_CONTACT_GROUP_ID)));
        entity.setCommunicationTypeMask(
                stateReader.readInt(FragmentStateKey.ANTISPAM_COMMUNICATION_TYPE_MASK));
        entity.setDaysMask(stateReader.readInt(FragmentStateKey.ANTISPAM_DAYS_MASK));
        // Times are stored as minutes, while the interval picker and onIntervalChanged work in
        // hours.
        entity.setFromMinutes(stateReader.readInt(FragmentStateKey.ANTISPAM_FROM_TIME));
        entity.setToMinutes(stateReader.readInt(FragmentStateKey.ANTISPAM_TO_TIME));

        // The view is rebuilt from the restored entity before the base class restores its own
        // state.
        setupViewFromEntity(entity);
        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(final StateWriter<FragmentStateKey> stateWriter) {
        super.onSaveState(stateWriter);
        // Goes through getAntispamRuleGuiEntity so the saved state includes the name and numbers
        // as currently typed, which also copies them into m_rule.
        AntispamRuleGuiEntity rule = getAntispamRuleGuiEntity();
        stateWriter.writeEnum(FragmentStateKey.ANTISPAM_OWNER, rule.getOwner());
        stateWriter.writeEnum(FragmentStateKey.ANTISPAM_ACTION, rule.getAction());
        stateWriter.writeEnum(FragmentStateKey.ANTISPAM_TYPE, rule.getType());
        stateWriter.writeEnum(FragmentStateKey.ANTISPAM_WHEN, rule.getWhen());
        stateWriter.writeString(FragmentStateKey.PERSON_NAME, rule.getContactName());
        stateWriter.writeStringList(FragmentStateKey.PERSON_NUMBERS, rule.getContactPhoneNumbers());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_CONTACT_GROUP_ID, rule.getContactGroupId());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_COMMUNICATION_TYPE_MASK, rule.getCommunicationTypeMask());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_DAYS_MASK, rule.getDaysMask());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_FROM_TIME, rule.getFromMinutes());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_TO_TIME, rule.getToMinutes());
    }

    public void onTypeSelected(final AntispamRuleType type) {
        m_rule.setType(type);
        // Both boxes are hidden first, so at most the box matching the new type is shown;
        // NOT_SELECTED leaves both hidden.
        m_groupBox.setVisibility(View.GONE);
        m_personBox.setVisibility(View.GONE);

        switch (type) {
        case GROUP:
            m_groupBox.setVisibility(View.VISIBLE);
            break;
        case PERSON:
            m_personBox.setVisibility(View.VISIBLE);
            break;
        case NOT_SELECTED:
        default:
            break;
        }

        // Passes the view id of the when picker, not the who picker, together with the new type.
        m_ruleTypeListener.onItemSelected(m_menuItemWhen.getViewId(), type);
    }

    public void onWhenSelected(final AntispamRuleWhen when) {
        m_rule.setRuleWhen(when);
        // Only CUSTOM shows the time and days box; every other choice hides it.
        switch (when) {
        case CUSTOM:
            m_timeBox.setVisibility(View.VISIBLE);
            break;
        case NOT_SELECTED:
        default:
            m_timeBox.setVisibility(View.GONE);
            break;
        }
    }

    @Override
    public void refreshPageContent() {
        super.refreshPageContent();
        removeFocus();
    }

    public final void removeFocus() {
    }

    public void setPhoneContactGroups(final List<PhoneContactGroup> allContactGroups) {
        m_allContactGroups = allContactGroups;
    }

    public void setRuleTypeListener(final OnItemSelectedListener<AntispamRuleType> ruleTypeListener) {
        m_ruleTypeListener = ruleTypeListener;
    }

    /**
     * m_rule is assigned first because every handler below writes into it. Each selectItem updates
     * what a picker shows, and the paired handler applies the same effects a user selection would.
     * The group step runs only for a non-null group, so otherwise the group field keeps its error
     * styling. A single validate at the end sets the final state.
     */
    public void setupViewFromEntity(final AntispamRuleGuiEntity rule) {
        m_rule = rule;
        m_menuItemAction.selectItem(m_rule.getAction());
        onActionSelected(m_rule.getAction());
        m_menuItemWho.selectItem(m_rule.getType());
        onTypeSelected(m_rule.getType());
        onContactSelected(m_rule.getContactName(), m_rule.getContactPhoneNumbers());
        if (m_rule.getContactGroup() != null) {
            onGroupSelected(m_rule.getContactGroup());
        }

        m_menuItemWhen.selectItem(m_rule.getWhen());
        onWhenSelected(m_rule.getWhen());
        // The status text is formatted from the stored minutes, while the next call writes the
        // entity's own hours back into it.
        m_menuItemTime.setStatusText(DateTimeUtils.formatTimeInterval(rule.getFromMinutes(), rule.getToMinutes()));
        onIntervalChanged(m_rule.getFromHour(), m_rule.getToHour());

        m_communicationTypePicker.setCommunicationTypeMask(m_rule.getCommunicationTypeMask());

        m_daysPicker.setDaysMask(m_rule.getDaysMask());

        removeFocus();
        validate();
    }

    /**
     * Opens with the rule's current group preselected; the listener is attached after show.
     */
    public void showGroupPickerDialog(final OnItemSelectedListener<PhoneContactGroup> groupListener) {
        ContactGroupPickerFragment picker = new ContactGroupPickerFragment();
        picker.show(m_root, m_allContactGroups, m_rule.getContactGroup());
        picker.setOnItemChangedListener(groupListener);
    }

    /**
     * Preloaded with the rule's hours. Crossing midnight is allowed, so a start of 22 and an end
     * of 6 is a valid interval.
     */
    public void showIntervalPickerDialog(final OnTimeChangedListener timeListener) {
        IntervalTimePickerFragment timePicker = new IntervalTimePickerFragment();
        timePicker.attachToMenuItem(m_menuItemTime);
        timePicker.setOnTimeChangedListener(timeListener);
        timePicker.setHeader(R.string.antispam_choose_time_interval);
        timePicker.setStartHour(m_rule.getFromHour());
        timePicker.setEndHour(m_rule.getToHour());
        timePicker.setIsIntervalOverMidnightEnabled(true);
        timePicker.show(m_root);
    }

    /**
     * Valid only when the action, who and when pickers have all left their placeholders and the
     * chosen target is complete. PERSON needs a first number that is not empty, and GROUP needs a
     * contact group on m_rule. For example, GROUP with no group picked is invalid even if
     * everything else is set.
     */
    @Override
    public void validate() {
        onValidStateChanged(m_menuItemAction.getCurrentItem() != AntispamRuleAction.NO_ACTION
                && m_menuItemWho.getCurrentItem() != AntispamRuleType.NOT_SELECTED
                && m_menuItemWhen.getCurrentItem() != AntispamRuleWhen.NOT_SELECTED
                && (m_menuItemWho.getCurrentItem() != AntispamRuleType.PERSON || hasAtLeastOneNumber())
                && (m_menuItemWho.getCurrentItem() != AntispamRuleType.GROUP || m_rule.getContactGroup() != null));
    }
}
