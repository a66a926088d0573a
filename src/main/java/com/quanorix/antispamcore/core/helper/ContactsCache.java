/*
 * Caches contact phone numbers together with the contact groups that own them.
 * initializeNumbersCache rebuilds the whole map from two inputs: a map of contact ids to numbers,
 * and a map of group ids to member contact ids. It first inverts the group map so each contact
 * knows its groups. It then merges every number of every contact into one PhoneNumberInfo per
 * cleaned number. findPhoneNumberInfo later answers lookups by number comparison, not by key.
 */
package com.quanorix.antispamcore.core.helper;

import android.annotation.SuppressLint;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Cache of information from contact list.
 */
@SuppressLint ("UseSparseArrays")
public class ContactsCache {
    // One entry per distinct cleaned number; the group set stays null until addGroups receives a
    // non-empty set, so a number with no groups keeps null rather than an empty set.
    public static class PhoneNumberInfo {

        public String m_phoneNumber;
        public Set<Integer> m_memberOfGroups;

        private PhoneNumberInfo(String phoneNumber) {
            m_phoneNumber = phoneNumber;
            m_memberOfGroups = null;

        }

        @Override
        public boolean equals(Object obj) {
            boolean equals = false;

            if (obj instanceof PhoneNumberInfo) {
                PhoneNumberInfo phoneNumberInfoToCompare = (PhoneNumberInfo) obj;
                if (StringUtils.isEqual(m_phoneNumber, phoneNumberInfoToCompare.m_phoneNumber)) {
                    // Two entries are equal when both group sets are null, or both are non-null
                    // and hold the same ids; a null set never equals an empty one.
                    if ((m_memberOfGroups == null) && (phoneNumberInfoToCompare.m_memberOfGroups == null)) {
                        equals = true;
                    } else if ((m_memberOfGroups != null)
                            && m_memberOfGroups.equals(phoneNumberInfoToCompare.m_memberOfGroups)) {
                        equals = true;
                    }
                }
            }

            return equals;
        }

        public Set<Integer> getGroupMembership() {
            return m_memberOfGroups;
        }

        public String getPhoneNumber() {
            return m_phoneNumber;
        }

        @Override
        public int hashCode() {
            // A null group set adds 0, which keeps hashCode consistent with equals for entries
            // that have no groups.
            return m_phoneNumber.hashCode() + (m_memberOfGroups != null ? m_memberOfGroups.hashCode() : 0);
        }

        public boolean isInGroup(int groupId) {
            return (m_memberOfGroups != null) && m_memberOfGroups.contains(groupId);
        }

        /**
         * Merges the given ids into the existing set; null or empty input leaves the entry
         * unchanged.
         */
        public final void addGroups(Set<Integer> groups) {
            if ((groups != null) && (groups.size() > 0)) {
                if (m_memberOfGroups == null) {
                    m_memberOfGroups = new HashSet<Integer>();
                }

                m_memberOfGroups.addAll(groups);
            }
        }
    }

    // Keyed by the number after StringUtils.removeWhiteChars; initializeNumbersCache replaces the
    // whole map, so entries from an earlier build are dropped.
    public Map<String, PhoneNumberInfo> m_allNumbers;

    public ContactsCache() {
        m_allNumbers = new HashMap<String, PhoneNumberInfo>();
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        if (obj instanceof ContactsCache) {
            eq = m_allNumbers.equals(((ContactsCache) obj).m_allNumbers);
        }
        return eq;
    }

    // Scans every entry with Contacts.isSameNumber instead of a key lookup, so a number written in
    // another format can still match. It returns the first match in HashMap iteration order, or
    // null when nothing matches; cost grows with the number of cached numbers.
    public PhoneNumberInfo findPhoneNumberInfo(String numberToFind) {
        for (PhoneNumberInfo phInfo : m_allNumbers.values()) {
            if (Contacts.isSameNumber(phInfo.m_phoneNumber, numberToFind)) {
                return phInfo;
            }
        }

        return null;
    }

    public int getPhoneNumbersCount() {
        return m_allNumbers.size();
    }

    public void initializeNumbersCache(Map<Integer, Set<String>> allContacts, Map<Integer, Set<Integer>> groupMemberMap) {
        m_allNumbers = new HashMap<String, PhoneNumberInfo>();
        // inverted group membership: contact id -> ids of the groups it belongs to
        Map<Integer, Set<Integer>> relevantGroups = new HashMap<Integer, Set<Integer>>();

        // Inverts group to members into contact to groups, e.g. {5:[1,2], 7:[2]} becomes {1:[5],
        // 2:[5,7]}.
        for (Integer groupId : groupMemberMap.keySet()) {
            final Set<Integer> memberIdList = groupMemberMap.get(groupId);
            for (Integer contactId : memberIdList) {
                Set<Integer> groupIdList = relevantGroups.get(contactId);
                if (groupIdList == null) {
                    groupIdList = new HashSet<Integer>();
                    relevantGroups.put(contactId, groupIdList);
                }
                groupIdList.add(groupId);
            }
        }

        // A number listed for several contacts maps to one entry whose groups are the union of
        // those contacts' groups.
        for (Integer contactId : allContacts.keySet()) {
            final Set<String> numbersList = allContacts.get(contactId);
            for (String number : numbersList) {
                final String cleanNumber = StringUtils.removeWhiteChars(number);
                PhoneNumberInfo newNumInfo = m_allNumbers.get(cleanNumber);
                if (newNumInfo == null) {
                    newNumInfo = new PhoneNumberInfo(cleanNumber);
                    m_allNumbers.put(cleanNumber, newNumInfo);
                }
                // A contact in no group yields null here, which addGroups ignores.
                newNumInfo.addGroups(relevantGroups.get(contactId));
            }
        }
    }

}
