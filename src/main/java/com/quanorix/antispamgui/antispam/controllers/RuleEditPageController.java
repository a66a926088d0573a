/*
 * Edits one call-filter rule: either a new one, or an existing one chosen by its index in the
 * owner's rule list. Callers build the launch parameters with the static create*Params methods,
 * using the same keys that onRestoreState reads back into the index, owner and optional person
 * fields. onAttachToFragment then loads that owner's rule list and fills the fragment through
 * initItem. On save, the fragment's AntispamRuleGuiEntity is converted back into an AntispamRule,
 * which is either added or updated through ICallFilterUIApi before the page navigates back.
 * Contact-group changes, picked contacts and permission results arrive through @Handler methods
 * and are forwarded to the fragment.
 */
package com.quanorix.antispamgui.antispam.controllers;

import androidx.fragment.app.Fragment;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.HelpAntispam;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.modules.ICallFilterUIApi;
import com.quanorix.antispamgui.antispam.entities.AntispamPermissions;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleAction;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleGuiEntity;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleType;
import com.quanorix.antispamgui.antispam.entities.AntispamRuleWhen;
import com.quanorix.antispamgui.antispam.fragments.RuleEditPageFragment;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AccessRestrictionPageController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.IntervalTimePickerFragment;
import com.quanorix.commontools.common.entities.ContactNumber;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedList;
import java.util.List;

@AnalyticsName("Antispam rule edit")
public class RuleEditPageController extends AccessRestrictionPageController {
    /**
     * Position of the edited rule in m_rulesList, or -1 for a new rule; isNewRule and
     * getEditedRule both depend on this value.
     */
    public int m_itemIndex;
    /**
     * Optional prefill for a new rule; stays null when the page was opened without person
     * parameters.
     */
    public String m_personName;
    /**
     * When it is non-null, initItem uses it to pick the rule type: an empty string gives
     * TYPE_ANONYMOUS and any other value gives PERSON.
     */
    public String m_personPhone;
    public RuleEditPageFragment m_fragment = new RuleEditPageFragment();
    /**
     * Rules of m_ruleOwnerType, loaded in onAttachToFragment; m_itemIndex is only meaningful
     * against this list.
     */
    public LinkedList<AntispamRule> m_rulesList;

    /**
     * Decides the edit rights, the page header and which owner's rule list is loaded.
     */
    public AntispamRule.OwnerType m_ruleOwnerType;
    public BaseItemPickerFragment.OnItemSelectedListener<AntispamRuleType> m_ruleTypeListener = new BaseItemPickerFragment.OnItemSelectedListener<AntispamRuleType>() {
        @Override
        public void onItemSelected(int position, AntispamRuleType item) {
            onRuleTypeChanged(item);
        }
    };

    @Override
    public AccessRight getMinimumEditRights() {
        // Rules owned by ADMIN need ADMIN rights to edit; rules of every other owner type can be
        // edited by EVERYONE.
        return m_ruleOwnerType == AntispamRule.OwnerType.ADMIN ? AccessRight.ADMIN : AccessRight.EVERYONE;
    }

    @Override
    public int getEditButtonLabel() {
        return R.string.common_edit_as_admin;
    }

    public static StateWriter<ControllerStateKey> createNewEmptyRuleParams(AntispamRule.OwnerType ownerType) {
        // An index of -1 is what isNewRule treats as "create a rule".
        return createParamsForRule(-1, ownerType);
    }

    public static StateWriter<ControllerStateKey> createNewRuleForPersonParams(String personName, String personPhone, AntispamRule.OwnerType ownerType) {
        StateWriter<ControllerStateKey> writer = createParamsForRule(-1, ownerType);
        writer.writeString(ControllerStateKey.PERSON_NAME, personName);
        writer.writeString(ControllerStateKey.PERSON_PHONE, personPhone);
        return writer;
    }

    /**
     * The index must match the order of the list that ANTISPAM_GET_RULES returns for the same
     * owner, because getEditedRule reads m_rulesList at exactly this position.
     */
    public static StateWriter<ControllerStateKey> createParamsForRule(int ruleIndex, AntispamRule.OwnerType type) {
        StateWriter<ControllerStateKey> writer = new StateWriter<>();
        writer.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, ruleIndex);
        writer.writeEnum(ControllerStateKey.RULE_OWNER, type);
        return writer;
    }

    @Handler(declaredIn = EventCode.class, key = "CONTACT_GROUPS_CHANGED")
    private void refreshContactGroups() {
        List groups = CommandHelper.send(CmdCode.ANTISPAM_GET_CONTACT_GROUPS).getResult();
        m_fragment.setPhoneContactGroups(groups);
    }

    /**
     * Copies every editable field into an existing rule. An action of BLOCK sets block to true and
     * any other action sets it false. A When of ALWAYS marks date and time as ignored, while the
     * days mask and times are still copied across.
     */
    public final void convertGuiEntityToRule(AntispamRuleGuiEntity source, AntispamRule target) {
        target.setOwnerType(source.getOwner());
        target.setBlock(source.getAction() == AntispamRuleAction.BLOCK);
        target.setRuleType(source.getType().getValue());
        target.setPersonName(source.getContactName());
        target.setPersonNumbers(source.getContactPhoneNumbers());
        target.setContactGroupId(source.getContactGroupId());
        target.setApplyToMask(source.getCommunicationTypeMask());
        target.setDateAndTimeIgnored(source.getWhen() == AntispamRuleWhen.ALWAYS);
        target.setDaysMask(source.getDaysMask());
        target.setFromTime(source.getFromMinutes());
        target.setToTime(source.getToMinutes());
    }

    /**
     * Reverse of convertGuiEntityToRule, except that the rule stores only a contact-group id and
     * the GUI entity needs the group itself.
     */
    public final AntispamRuleGuiEntity convertRuleToGuiEntity(AntispamRule rule) {
        AntispamRuleGuiEntity antispamRuleGuiEntity = new AntispamRuleGuiEntity(rule.getOwnerType());
        antispamRuleGuiEntity.setOwner(rule.getOwnerType());
        antispamRuleGuiEntity.setAction(rule.isBlock() ? AntispamRuleAction.BLOCK : AntispamRuleAction.ALLOW);
        antispamRuleGuiEntity.setType(AntispamRuleType.getFromValue(rule.getRuleType()));
        antispamRuleGuiEntity.setContactName(rule.getPersonName());
        antispamRuleGuiEntity.setContactPhoneNumbers(rule.getPersonNumbers());
        // Resolves the stored group id to a group object through a command instead of copying the
        // id.
        antispamRuleGuiEntity.setContactGroup(CommandHelper.send(CmdCode.ANTISPAM_GET_CONTACT_GROUP, rule.getContactGroupId()).getResult());
        antispamRuleGuiEntity.setCommunicationTypeMask(rule.getApplyToMask());
        antispamRuleGuiEntity.setRuleWhen(rule.isDateAndTimeIgnored() ? AntispamRuleWhen.ALWAYS : AntispamRuleWhen.CUSTOM);
        antispamRuleGuiEntity.setDaysMask(rule.getDaysMask());
        antispamRuleGuiEntity.setFromMinutes(rule.getFromTime());
        antispamRuleGuiEntity.setToMinutes(rule.getToTime());

        return antispamRuleGuiEntity;
    }

    @Handler(declaredIn = com.quanorix.commongui.gui.common.EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    public void handleExternalActivityResult(PermissionRequestFinishedResponse response) {
        // 10 marks the permission request issued by the "pick from contact" click
        if (response.getClientOperation() != 10) {
            return;
        }

        if (response.isSucceed()) {
            CommandHelper.send(com.quanorix.commontools.common.CmdCode.CONTACTS_PICK_CONTACT);
        }
    }

    /**
     * For a new rule, the entity starts with only the owner set and then takes the optional
     * contact prefill. A name alone does not change the rule type. For example, phone "" gives
     * TYPE_ANONYMOUS, while phone "555" gives PERSON with that number. An existing rule is
     * converted from the loaded list entry instead.
     */
    public final void initItem() {
        if (isNewRule()) {
            AntispamRuleGuiEntity antispamRule = new AntispamRuleGuiEntity(m_ruleOwnerType);

            if (m_personName != null) {
                antispamRule.setContactName(m_personName);
            }

            if (m_personPhone != null) {
                antispamRule.setType("".equals(m_personPhone) ? AntispamRuleType.TYPE_ANONYMOUS : AntispamRuleType.PERSON);
                antispamRule.setContactPhoneNumber(m_personPhone);
            }

            m_fragment.setupViewFromEntity(antispamRule);
        } else {
            m_fragment.setupViewFromEntity(convertRuleToGuiEntity(m_rulesList.get(m_itemIndex)));
        }
    }

    public final boolean isNewRule() {
        return m_itemIndex == -1;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setPageHeader();
        setHelpPage(HelpAntispam.RULES_ADD);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuClickListener(this);
        m_fragment.setRuleTypeListener(m_ruleTypeListener);
        refreshContactGroups();
        m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());
        // The cast assumes the command's result is a LinkedList.
        m_rulesList = (LinkedList<AntispamRule>) CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, m_ruleOwnerType).getResult();
        initItem();
    }

    @Handler(declaredIn = EventCode.class, key = "CONTACTS_CONTACT_SELECTED")
    public void onContactSelected(PhoneContact contact) {
        LinkedList<String> contactsList = new LinkedList<>();
        for (ContactNumber contactNumber : contact.getContactNumbers()) {
            contactsList.add(contactNumber.getNumber());
        }
        m_fragment.onContactSelected(contact.getName(), contactsList);
    }

    @Override
    public void onFragmentClick(int clickId) {
        super.onFragmentClick(clickId);
        if (clickId == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            onSaveClicked();
        } else if (clickId == R.id.group_name) {
            m_fragment.showGroupPickerDialog(new BaseItemPickerFragment.OnItemSelectedListener<PhoneContactGroup>() {
                @Override
                public void onItemSelected(int position, PhoneContactGroup item) {
                    m_fragment.onGroupSelected(item);
                }
            });
        } else if (clickId == R.id.menu_item_choose_time) {
            m_fragment.showIntervalPickerDialog(new IntervalTimePickerFragment.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(IntervalTimePickerFragment fragment) {
                    // Only the start and end hours are passed on to the fragment.
                    m_fragment.onIntervalChanged(fragment.getStartHour(), fragment.getEndHour());
                }
            });
        } else if (clickId == R.id.pick_from_contact) {
            PermissionRequestData permissionRequestData = new PermissionRequestData(AntispamPermissions.PERMISSION_FEATURE,
                    AntispamPermissions.getContactsPermissionDescriptors());
            // handleExternalActivityResult matches this same tag to tell the pick-from-contact
            // request apart from other permission results.
            permissionRequestData.setClientOperation(10);

            CommandHelper.send(
                    com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS,
                    new PermissionRequest(
                            (Fragment) getPageFrameFragment(),
                            permissionRequestData
                    ));
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        m_itemIndex = reader.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        m_ruleOwnerType = reader.readEnum(ControllerStateKey.RULE_OWNER, AntispamRule.OwnerType.class);
        m_personName = reader.readString(ControllerStateKey.PERSON_NAME);
        m_personPhone = reader.readString(ControllerStateKey.PERSON_PHONE);
        super.onRestoreState(reader);
    }

    /**
     * Group, all-known and all-unknown rules work on contacts, so choosing one of them requests
     * the contacts permission. No client operation is set on this request, so its result is not
     * acted on in this page. Every other type sends nothing.
     */
    public final void onRuleTypeChanged(AntispamRuleType type) {
        if (type == AntispamRuleType.GROUP || type == AntispamRuleType.ALL_KNOWN
                || type == AntispamRuleType.ALL_UNKNOWN) {
            CommandHelper.send(com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS,
                    new PermissionRequest(
                            (Fragment) getPageFrameFragment(),
                            new PermissionRequestData(
                                    AntispamPermissions.PERMISSION_FEATURE,
                                    AntispamPermissions.getContactsPermissionDescriptors()
                            )
                    ));
        }
    }

    @Override
    public ActionButton getRightActionButton() {
        return CommonButtonBarButtons.BUTTON_SAVE;
    }

    /**
     * Saves whatever the fragment currently holds and leaves the page; no validation is checked
     * here.
     */
    public final void onSaveClicked() {
        saveItem(m_fragment.getAntispamRuleGuiEntity());
        navigateBack();
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> writer) {
        super.onSaveState(writer);
        writer.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, m_itemIndex);
        writer.writeEnum(ControllerStateKey.RULE_OWNER, m_ruleOwnerType);
        writer.writeString(ControllerStateKey.PERSON_NAME, m_personName);
        writer.writeString(ControllerStateKey.PERSON_PHONE, m_personPhone);
    }

    /**
     * A new rule is initialised with initNewInstance, filled from the GUI entity, added, and
     * reported to analytics; only additions are tracked. An edit fills a clone of the listed rule
     * instead of the listed instance. Any field that convertGuiEntityToRule does not set keeps its
     * listed value, and the result is passed to updateRule.
     */
    public final void saveItem(AntispamRuleGuiEntity editedRule) {
        AntispamRule rule;
        if (isNewRule()) {
            rule = new AntispamRule();
            rule.initNewInstance();
            convertGuiEntityToRule(editedRule, rule);
            getModule(ICallFilterUIApi.class).addRule(rule);
            trackAnalyticsRuleType(rule.getRuleType());
        } else {
            rule = getEditedRule().clone();
            convertGuiEntityToRule(editedRule, rule);
            getModule(ICallFilterUIApi.class).updateRule(rule);
        }
    }

    /**
     * Only valid for an existing rule; with the new-rule index of -1, LinkedList.get throws.
     */
    public final AntispamRule getEditedRule() {
        return m_rulesList.get(m_itemIndex);
    }

    public final void setPageHeader() {
        // With user/admin mode off, the generic header is used. Otherwise the header follows the
        // owner, and any other owner value leaves the header unset.
        if (!CommonProductConfig.getInstance().ANTISPAM_USER_AND_ADMIN_MODE_ENABLED) {
            setHeader(R.string.antispam_rule);
        } else if (m_ruleOwnerType == AntispamRule.OwnerType.USER) {
            setHeader(R.string.antispam_user_rule);
        } else if (m_ruleOwnerType == AntispamRule.OwnerType.ADMIN) {
            setHeader(R.string.antispam_admin_rule);
        }
    }

    /**
     * Turns the numeric rule type into a name so the add-rule analytics action records which kind
     * was created.
     */
    public final void trackAnalyticsRuleType(int ruleType) {
        String actionName = AntispamRule.getRuleTypeName(ruleType);

        getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ANTISPAM_ADD_RULE, actionName);
    }

    @Override
    public RuleEditPageFragment getFragment() {
        return m_fragment;
    }
}
