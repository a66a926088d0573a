/*
 * Holds the editable state of one antispam rule for the GUI: contact target, rule type,
 * communication-type bit mask, action, time window in minutes of the day, day bit mask and owner.
 * The constructor fills in defaults. The hour getters and setters convert between the stored
 * minutes and whole hours, with hour 24 mapped to minute 1439 so a window can end at 23:59.
 */
package com.quanorix.antispamgui.antispam.entities;

import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.commontools.common.entities.PhoneContactGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Trieda reprezentuje pravidlo antispamu.
 */
public class AntispamRuleGuiEntity {

	public PhoneContactGroup m_contactGroup;
	public String m_contactName;
	public List<String> m_contactPhoneNumbers;
	public AntispamRuleType m_type;
	public int m_communicationTypeMask;
	public AntispamRuleAction m_action;
	public AntispamRuleWhen m_ruleWhen;
	public int m_fromMinutes;
	public int m_toMinutes;
	public int m_daysMask;
	public AntispamRule.OwnerType m_owner;

	/**
	 * Defaults are BLOCK for a PERSON, always active, an empty name and number list, no contact
	 * group, a window from 1320 (22:00) to 360 (06:00), and day mask 65.
	 */
	public AntispamRuleGuiEntity(AntispamRule.OwnerType owner) {
		m_action = AntispamRuleAction.BLOCK;
		m_type = AntispamRuleType.PERSON;
		// The mask starts at 0, so this leaves only bit 4, the bit the communication-type picker
		// ties to its incoming-call button.
		addCommunicationType(4);
		m_ruleWhen = AntispamRuleWhen.ALWAYS;
		m_contactName = "";
		m_contactPhoneNumbers = new LinkedList<>();
		m_fromMinutes = 22 * 60;
		m_toMinutes = 6 * 60;
		m_daysMask = 65;
		m_owner = owner;
	}

	/**
	 * Only ORs bits in and never clears any, so use setCommunicationTypeMask to replace the mask;
	 * adding 4 and then 8 gives 12, and adding 4 twice still gives 4.
	 */
	public void addCommunicationType(int... type) {
		for (int value : type) {
			m_communicationTypeMask |= value;
		}
	}

	/**
	 * Integer division truncates, so 90 gives 1; only 1439 maps to 24, so the end-of-day value
	 * round-trips.
	 */
	public final int convertMinutesToHours(int minutes) {
		return minutes == 24 * 60 - 1 ? 24 : minutes / 60;
	}

	/**
	 * Inverse of convertMinutesToHours: 24 gives 1439 rather than 1440, and any other hour gives
	 * hours*60 with no range check.
	 */
	public final int convertHoursToMinutes(int hours) {
		return hours == 24 ? 23 * 60 + 59 : hours * 60;
	}

	public AntispamRuleAction getAction() {
		return m_action;
	}

	public int getCommunicationTypeMask() {
		return m_communicationTypeMask;
	}

	public PhoneContactGroup getContactGroup() {
		return m_contactGroup;
	}

	public int getContactGroupId() {
		// -1 stands for no group selected.
		return (m_contactGroup != null) ? m_contactGroup.getId() : -1;
	}

	public String getContactName() {
		return m_contactName;
	}

	public List<String> getContactPhoneNumbers() {
		return m_contactPhoneNumbers;
	}

	public int getDaysMask() {
		return m_daysMask;
	}

	public int getFromHour() {
		return convertMinutesToHours(m_fromMinutes);
	}

	public int getFromMinutes() {
		return m_fromMinutes;
	}

	/**
	 * Metóda vráti aktuálny obsah voľby Vlastník.
	 *
	 * @return Vlastník.
	 */
	public AntispamRule.OwnerType getOwner() {
		return m_owner;
	}

	public int getToHour() {
		return convertMinutesToHours(m_toMinutes);
	}

	public int getToMinutes() {
		return m_toMinutes;
	}

	public AntispamRuleType getType() {
		return m_type;
	}

	public AntispamRuleWhen getWhen() {
		return m_ruleWhen;
	}

	public void setAction(AntispamRuleAction action) {
		m_action = action;
	}

	public void setCommunicationTypeMask(int communicationTypeMask) {
		m_communicationTypeMask = communicationTypeMask;
	}

	public void setContactGroup(PhoneContactGroup contactGroup) {
		m_contactGroup = contactGroup;
	}

	public void setContactName(String contactName) {
		m_contactName = contactName;
	}

	public void setContactPhoneNumber(String phoneNumber) {
		// Replaces the list with a new one holding just this number.
		List<String> phoneNumbers = new LinkedList<>();
		phoneNumbers.add(phoneNumber);
		m_contactPhoneNumbers = phoneNumbers;
	}

	public void setContactPhoneNumbers(List<String> contactPhoneNumbers) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// this entity.
		m_contactPhoneNumbers = contactPhoneNumbers;
	}

	public void setDaysMask(int daysMask) {
		m_daysMask = daysMask;
	}

	public void setFromHour(int fromHours) {
		m_fromMinutes = convertHoursToMinutes(fromHours);
	}

	public void setFromMinutes(int fromMinutes) {
		m_fromMinutes = fromMinutes;
	}

	/**
	 * Metóda nastaví novú hodnotu voľby Vlastník.
	 *
	 * @param owner Nový Vlastník.
	 */

	public void setOwner(AntispamRule.OwnerType owner) {
		m_owner = owner;
	}

	public void setRuleWhen(AntispamRuleWhen rule) {
		m_ruleWhen = rule;
	}

	public void setToHour(int toHours) {
		m_toMinutes = convertHoursToMinutes(toHours);
	}

	public void setToMinutes(int toMinutes) {
		m_toMinutes = toMinutes;
	}

	public void setType(AntispamRuleType type) {
		m_type = type;
	}

}
