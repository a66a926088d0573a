/*
 * Edits one AntispamRule through a form made of pickers, a name field, a number list, a
 * communication-type option group and a day picker. initView must run first to build the controls.
 * bindRule then copies a rule into them, and each control's listener writes its change back into
 * that same rule object and calls updateConfirmState. saveState flattens the rule into state keys
 * after collectRule pulls the name and numbers from the views, and restoreState rebuilds a rule
 * from those keys and binds it again. Groups given to setContactGroups are used both to restore a
 * saved group by id and to fill the group picker.
 */
package antispam.ui;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.data.AccountRecord;
import app.display.ActivationDisplay;
import app.list.EditableEntryList;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources7.StringResources;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.BaseViewFragment;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;
import app.widget.DaysPicker;
import app.widget.HeaderTextItem;
import app.widget.PickerItem;
import app.widget.TextRowFragment;

import antispam.model.AntispamAction;
import antispam.model.AntispamRule;
import antispam.model.AntispamWhen;
import antispam.model.ContactType;

import call.blocking.BlockingRule;

import com.quanorix.commongui.gui.controls.fragments.TimeIntervalFragment;

import java.util.List;

public class AntispamEditFragment extends BaseViewFragment {
    public HeaderTextItem actionPicker;
    public DaysPicker daysPicker;
    public View daysRow;
    public OptionGroupFragment commTypeGroup;
    /**
     * Notified by setContactType on every contact type change, so it must be set before any type
     * is bound or picked.
     */
    public PickerItem.Listener changeListener;
    /**
     * AccountRecord groups, searched by id during restore and offered as choices by
     * openGroupPicker.
     */
    public List contactGroups;
    public View groupRow;
    public TextView groupNameView;
    public EditText nameEdit;
    public TextRowFragment numbersFragment;
    public EditableEntryList numbersList;
    public View personRow;
    /**
     * The rule being edited. It is shared and changed in place by every setter and listener, and
     * is null until bindRule assigns it.
     */
    public AntispamRule rule;
    public View rootView;
    public HeaderTextItem typePicker;
    public HeaderTextItem whenPicker;

    public AntispamEditFragment() {
        setLayoutId(R.layout.antispam_edit_layout);
    }

    /**
     * The anonymous listeners read the rule through this accessor and check it for null, so
     * selection changes that arrive before bindRule are ignored.
     */
    public static AntispamRule getRule(AntispamEditFragment antispamEditFragment) {
        return antispamEditFragment.rule;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        clearState();
    }

    public void bindRule(AntispamRule antispamRule) {
        // The rule is assigned first because each set* helper below writes into it.
        this.rule = antispamRule;
        this.actionPicker.setData(this.rule.getAction());
        setAction(this.rule.getAction());
        this.typePicker.setData(this.rule.getContactType());
        setContactType(this.rule.getContactType());
        setNameAndNumbers(this.rule.getName(), this.rule.getNumbers());
        // A rule without a group leaves groupNameView with the look initView gave it.
        if (this.rule.getGroup() != null) {
            setGroup(this.rule.getGroup());
        }
        this.whenPicker.setData(this.rule.getWhen());
        setWhen(this.rule.getWhen());
        // The numbers row's status text shows the rule's from-to time range.
        this.numbersFragment.setStatusText(DateTimeUtils.formatTimeRange(antispamRule.getFromTime(), antispamRule.getToTime()));
        setMasks(this.rule.getInitialHour(), this.rule.getInitialMinute());
        this.commTypeGroup.setMask(this.rule.getCommTypeMask());
        this.daysPicker.setMask(this.rule.getDaysMask());
        // The confirm state is computed last, after every control reflects the new rule.
        clearState();
        updateConfirmState();
    }

    public void setAction(AntispamAction antispamAction) {
        this.rule.setAction(antispamAction);
    }

    public void setContactType(ContactType contactType) {
        this.rule.setContactType(contactType);
        // Both rows are hidden first so that at most one ends up visible: the group row for GROUP,
        // the person row for PERSON, and neither for any other type.
        this.groupRow.setVisibility(8);
        this.personRow.setVisibility(8);
        switch (contactType) {
            case GROUP:
                this.groupRow.setVisibility(0);
                break;
            case PERSON:
                this.personRow.setVisibility(0);
                break;
            default:
                break;
        }
        // The listener receives the when picker's current position together with the new type.
        this.changeListener.onItemSelected(this.whenPicker.getPosition(), contactType);
    }

    public void setWhen(AntispamWhen antispamWhen) {
        this.rule.setWhen(antispamWhen);
        // The day selection is only shown for the third option.
        switch (antispamWhen.ordinal()) {
            // The match is on position, so reordering AntispamWhen's constants changes which
            // choice reveals the days row.
            case 2:
                this.daysRow.setVisibility(0);
                return;
            default:
                this.daysRow.setVisibility(8);
                return;
        }
    }

    public void setNameAndNumbers(String str, List list) {
        this.rule.setName(str);
        this.rule.setNumbers(list);
        // The same name and list go to both the rule and the views.
        this.nameEdit.setText(str);
        this.numbersList.setItems(list);
    }

    public void setGroup(AccountRecord accountRecord) {
        this.rule.setGroup(accountRecord);
        // The label shows the display name and the contact count; for example, a group named Work
        // with 3 contacts reads "Work (3)". The color and background then replace the ones set in
        // initView.
        this.groupNameView.setText(String.format("%s (%d)", new Object[]{ActivationDisplay.displayName(accountRecord), Integer.valueOf(accountRecord.getContactCount())}));
        this.groupNameView.setTextColor(GuiResources.getColorFromResource(Colors.colorJ));
        GuiHelper.setBackgroundResource(this.groupNameView, Drawables.drawableQ);
        updateConfirmState();
    }

    /**
     * The stored hour and minute are what showDaysPicker uses to open its time dialog.
     */
    public void setMasks(int i, int i2) {
        this.rule.setInitialHour(i);
        this.rule.setInitialMinute(i2);
    }

    public final void clearState() {
    }

    public void setContactGroups(List list) {
        this.contactGroups = list;
    }

    public void setChangeListener(PickerItem.Listener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void initView(View view2) {
        // Every control and listener is built here. bindRule and restoreState use these fields, so
        // this must run before either one.
        this.rootView = view2;
        view2.setOnClickListener(this);
        setRowTitle(view2.findViewById(R.id.actionRowId), StringResources.stringResA);
        this.actionPicker = new HeaderTextItem();
        this.actionPicker.attachView(view2.findViewById(R.id.actionPickerId));
        this.actionPicker.setItems(AntispamAction.all());
        this.actionPicker.setTitle(AntispamAction.NO_ACTION.toString());
        this.actionPicker.setListener(new PickerItem.Listener() {
            @Override
            public void onItemSelected(int i, Object obj) {
                handleAction(i, (AntispamAction) obj);
            }

            public void handleAction(int i, AntispamAction antispamAction) {
                AntispamEditFragment.this.setAction(antispamAction);
                AntispamEditFragment.this.updateConfirmState();
            }
        });
        setRowTitle(view2.findViewById(R.id.typeRowId), StringResources.stringResUpperE);
        this.typePicker = new HeaderTextItem();
        this.typePicker.attachView(view2.findViewById(R.id.typePickerId));
        // availableTypes depends on the rule's owner at this moment.
        this.typePicker.setItems(availableTypes());
        this.typePicker.setTitle(ContactType.NOT_SELECTED.toString());
        this.typePicker.setListener(new PickerItem.Listener() {
            @Override
            public void onItemSelected(int i, Object obj) {
                handleType(i, (ContactType) obj);
            }

            public void handleType(int i, ContactType contactType) {
                AntispamEditFragment.this.setContactType(contactType);
                AntispamEditFragment.this.updateConfirmState();
            }
        });
        setRowTitle(view2.findViewById(R.id.groupLabelRowId), StringResources.stringResN);
        this.groupRow = view2.findViewById(R.id.groupRowId);
        // The row itself takes no taps. Taps on groupNameView go to this fragment's click
        // handling.
        this.groupRow.setClickable(false);
        this.groupNameView = (TextView) view2.findViewById(R.id.groupNameId);
        this.groupNameView.setOnClickListener(this);
        GuiHelper.setBackgroundResource(this.groupNameView, Drawables.drawableR);
        setRowTitle(view2.findViewById(R.id.nameRowId), ResourceIds.styleLowerV6);
        this.personRow = view2.findViewById(R.id.personRowId);
        this.nameEdit = (EditText) view2.findViewById(R.id.nameEditId);
        this.nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                AntispamEditFragment.this.updateConfirmState();
            }
        });
        // The hint is a format string that takes the name row's label as its argument.
        this.nameEdit.setHint(GuiResources.getString(ResourceIds.styleLowerC6, GuiResources.getString(ResourceIds.styleLowerV6)));
        this.numbersList = new EditableEntryList();
        this.numbersList.setListener(new EditableEntryList.OnEntryChangedListener() {
            @Override
            public void onEntryChanged(EditableEntryList editableEntryList) {
                AntispamEditFragment.this.updateConfirmState();
            }
        });
        this.numbersList.setPlainInput(true);
        this.numbersList.setHintEnabled(true);
        this.numbersList.attachView(view2.findViewById(R.id.numbersListId));
        view2.findViewById(R.id.numbersButtonId).setOnClickListener(this);
        setRowTitle(view2.findViewById(R.id.commTypeRowId), StringResources.stringResUpperC);
        this.commTypeGroup = new OptionGroupFragment();
        this.commTypeGroup.bindViews(view2.findViewById(R.id.commTypeGroupId));
        this.commTypeGroup.setListener(new OptionGroupFragment.Listener() {
            @Override
            public void onSelectionChanged(OptionGroupFragment optionGroupFragment) {
                // Masks are ignored until a rule is bound.
                if (AntispamEditFragment.getRule(AntispamEditFragment.this) != null) {
                    AntispamEditFragment.getRule(AntispamEditFragment.this).setCommTypeMask(optionGroupFragment.getMask());
                    AntispamEditFragment.this.updateConfirmState();
                }
            }
        });
        setRowTitle(view2.findViewById(R.id.whenRowId), StringResources.stringResUpperD);
        this.whenPicker = new HeaderTextItem();
        this.whenPicker.attachView(view2.findViewById(R.id.whenPickerId));
        this.whenPicker.setItems(AntispamWhen.all());
        this.whenPicker.setTitleRes(StringResources.stringResUpperD);
        this.whenPicker.setListener(new PickerItem.Listener() {
            @Override
            public void onItemSelected(int i, Object obj) {
                handleWhen(i, (AntispamWhen) obj);
            }

            public void handleWhen(int i, AntispamWhen antispamWhen) {
                AntispamEditFragment.this.setWhen(antispamWhen);
                AntispamEditFragment.this.updateConfirmState();
            }
        });
        this.daysRow = view2.findViewById(R.id.daysRowId);
        // This row shows the time-range status and later serves as the time dialog's callback.
        this.numbersFragment = (TextRowFragment) addRow(view2.findViewById(R.id.numbersRowId), ResourceIds.styleLowerD7, Drawables.drawableZ);
        this.daysPicker = new DaysPicker();
        this.daysPicker.bindViews(view2.findViewById(R.id.daysPickerId));
        this.daysPicker.setListener(new DaysPicker.Listener() {
            @Override
            public void onSelectionChanged(DaysPicker daysPicker) {
                if (AntispamEditFragment.getRule(AntispamEditFragment.this) != null) {
                    AntispamEditFragment.getRule(AntispamEditFragment.this).setDaysMask(daysPicker.getMask());
                    AntispamEditFragment.this.updateConfirmState();
                }
            }
        });
        RTLHelper.revertView(view2.findViewById(R.id.commTypeGroupId));
        RTLHelper.revertView(view2.findViewById(R.id.daysPickerId));
        RTLHelper.revertView(this.groupRow);
        RTLHelper.revertView(this.personRow);
        // The base class's initView runs last, after all fields above are assigned.
        super.initView(view2);
    }

    /**
     * When rule is null, as before any bindRule, GROUP stays in the list. It is removed only for a
     * bound rule whose owner is not USER.
     */
    public final List availableTypes() {
        List all = ContactType.all();
        // Only user-owned rules may target a contact group.
        if (!(this.rule == null || this.rule.getOwner() == BlockingRule.Owner.USER)) {
            all.remove(ContactType.GROUP);
        }
        return all;
    }

    public void openGroupPicker(PickerItem.Listener listener) {
        ContactItemBinder contactItemBinder = new ContactItemBinder();
        // The picker starts on the rule's current group, which may be null.
        contactItemBinder.setupView(this.rootView, this.contactGroups, this.rule.getGroup());
        contactItemBinder.setListener(listener);
    }

    /**
     * This is a linear search by id. It returns null when no group has that id, so the restored
     * rule then has no group.
     */
    public final AccountRecord findContactGroup(int i) {
        for (AccountRecord accountRecord : (List<AccountRecord>) this.contactGroups) {
            if (accountRecord.getId() == i) {
                return accountRecord;
            }
        }
        return null;
    }

    public boolean hasValidNumbers() {
        // Only the first entry is checked. A selection of ["", "555"] fails, ["555", ""] passes,
        // and a null or empty selection fails.
        return this.numbersList.getSelection() != null && this.numbersList.getSelection().size() > 0 && !StringUtils.isNullOrEmpty((String) this.numbersList.getSelection().get(0));
    }

    @Override
    public void restoreState(StateReader stateReader) {
        // Reads back every key that saveState writes, into a fresh rule carrying the saved owner.
        // contactGroups must already be set, because the group is looked up by id in that list.
        AntispamRule antispamRule = new AntispamRule((BlockingRule.Owner) stateReader.getObject(FragmentStateKey.ANTISPAM_OWNER, BlockingRule.Owner.class));
        antispamRule.setAction((AntispamAction) stateReader.getObject(FragmentStateKey.ANTISPAM_ACTION, AntispamAction.class));
        antispamRule.setContactType((ContactType) stateReader.getObject(FragmentStateKey.ANTISPAM_TYPE, ContactType.class));
        antispamRule.setWhen((AntispamWhen) stateReader.getObject(FragmentStateKey.ANTISPAM_WHEN, AntispamWhen.class));
        antispamRule.setName(stateReader.readString(FragmentStateKey.PERSON_NAME));
        antispamRule.setNumbers(stateReader.getStringList(FragmentStateKey.PERSON_NUMBERS));
        antispamRule.setGroup(findContactGroup(stateReader.readInt(FragmentStateKey.ANTISPAM_CONTACT_GROUP_ID)));
        antispamRule.setCommTypeMask(stateReader.readInt(FragmentStateKey.ANTISPAM_COMMUNICATION_TYPE_MASK));
        antispamRule.setDaysMask(stateReader.readInt(FragmentStateKey.ANTISPAM_DAYS_MASK));
        antispamRule.setFromTime(stateReader.readInt(FragmentStateKey.ANTISPAM_FROM_TIME));
        antispamRule.setToTime(stateReader.readInt(FragmentStateKey.ANTISPAM_TO_TIME));
        // bindRule pushes the rebuilt rule into the views, so initView must already have run.
        bindRule(antispamRule);
        super.restoreState(stateReader);
    }

    public void showDaysPicker(TimeIntervalFragment.OnIntervalSelectedListener onIntervalSelectedListener) {
        // The dialog opens at the rule's initial hour and minute. The caller's listener receives
        // the chosen interval, and validation is switched off.
        TimeIntervalFragment timeIntervalFragment = new TimeIntervalFragment();
        timeIntervalFragment.setCallback(this.numbersFragment);
        timeIntervalFragment.setListener(onIntervalSelectedListener);
        timeIntervalFragment.setTitleResId(StringResources.stringResM);
        timeIntervalFragment.setInitialHour(this.rule.getInitialHour());
        timeIntervalFragment.setInitialMinute(this.rule.getInitialMinute());
        timeIntervalFragment.setSkipValidation(true);
        timeIntervalFragment.showAt(this.rootView);
    }

    public AntispamRule collectRule() {
        // An empty name field is replaced by a default string resource.
        this.rule.setName(StringUtils.isNullOrEmpty(this.nameEdit.getText().toString()) ? GuiResources.getString(StringResources.stringResZ) : this.nameEdit.getText().toString());
        // Numbers come from the list's current selection and replace whatever bindRule stored.
        this.rule.setNumbers(this.numbersList.getSelection());
        return this.rule;
    }

    @Override
    public void saveState(StateWriter stateWriter) {
        super.saveState(stateWriter);
        // collectRule updates the rule in place, so the saved values reflect the current edits,
        // including unsaved typing.
        AntispamRule collectRule = collectRule();
        stateWriter.putObject(FragmentStateKey.ANTISPAM_OWNER, collectRule.getOwner());
        stateWriter.putObject(FragmentStateKey.ANTISPAM_ACTION, collectRule.getAction());
        stateWriter.putObject(FragmentStateKey.ANTISPAM_TYPE, collectRule.getContactType());
        stateWriter.putObject(FragmentStateKey.ANTISPAM_WHEN, collectRule.getWhen());
        stateWriter.writeString(FragmentStateKey.PERSON_NAME, collectRule.getName());
        stateWriter.putStringList(FragmentStateKey.PERSON_NUMBERS, collectRule.getNumbers());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_CONTACT_GROUP_ID, collectRule.getGroupId());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_COMMUNICATION_TYPE_MASK, collectRule.getCommTypeMask());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_DAYS_MASK, collectRule.getDaysMask());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_FROM_TIME, collectRule.getFromTime());
        stateWriter.writeInt(FragmentStateKey.ANTISPAM_TO_TIME, collectRule.getToTime());
    }

    @Override
    public void updateConfirmState() {
        boolean z = true;
        // Confirm is enabled only when an action, a contact type and a when value are all chosen.
        // A PERSON rule also needs a valid first number, and a GROUP rule needs a group. For
        // example, PERSON with an empty number list stays disabled.
        if (!(this.actionPicker.getValue() != AntispamAction.NO_ACTION && this.typePicker.getValue() != ContactType.NOT_SELECTED && this.whenPicker.getValue() != AntispamWhen.NOT_SELECTED && ((this.typePicker.getValue() != ContactType.PERSON || hasValidNumbers()) && (this.typePicker.getValue() != ContactType.GROUP || this.rule.getGroup() != null)))) {
            z = false;
        }
        setConfirmEnabled(z);
    }
}
