package com.quanorix.commoncore.androidapi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commontools.common.entities.ContactNumber;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class Contacts extends DestroyableComponent implements IAndroidApi {
    /**
     * Only ASCII letters count, and the star also matches the empty string, so a number that is
     * empty after whitespace removal is compared exactly.
     */
    public static final Pattern PATTERN_IS_ALPHABETIC_NUMBER = Pattern.compile("([A-Z]|[a-z])*");

    /**
     * Comparing two numbers with respect to possible alphabetic symbols used. Purely alphabetic numbers are compared
     * exactly, all others are compared with {@link PhoneNumberUtils#compare(String, String)}.
     */
    public static boolean isSameNumber(String number1, String number2) {
        if (number1 == null || number2 == null) {
            return false;
        }

        // Whitespace is stripped from both sides before either check, so "AB C" and "ABC" compare
        // as the same alphabetic number.
        String number1WoWhite = StringUtils.removeWhiteChars(number1);
        String number2WoWhite = StringUtils.removeWhiteChars(number2);

        // Only the first argument decides the mode. If it is all letters, the second must match it
        // exactly; otherwise both go to the loose phone-number comparison.
        if (PATTERN_IS_ALPHABETIC_NUMBER.matcher(number1WoWhite).matches()) {
            return number1WoWhite.equals(number2WoWhite);
        } else {
            return PhoneNumberUtils.compare(number2WoWhite, number1WoWhite);
        }
    }

    /**
     * Checks if number is in list. Number is compared to numbers in the list with respect to the fact that numbers might
     * not be in proper format.
     */
    public static boolean isNumberInList(List<String> numbers, String number) {
        // A null list throws. Null entries and a null number never match, because isSameNumber
        // returns false for null.
        for (String numberFromList : numbers) {
            if (isSameNumber(number, numberFromList)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Delete all contacts
     */
    public void deleteContacts() {
        ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
        String strKey = ContactsContract.Contacts.LOOKUP_KEY;
        String[] columns = {strKey};

        Cursor c = null;
        try {
            c = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, columns, null, null, null);
            // Each contact is deleted by its own lookup URI inside its own try, so one failed
            // delete is logged and the loop goes on with the rest.
            while (c != null && c.moveToNext()) {
                try {
                    String lookupKey = c.getString(c.getColumnIndex(strKey));
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                    contentResolver.delete(uri, null, null);
                } catch (Exception e) {
                    Logger.error(Contacts.class, "Delete contact failed: ", e);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Deletes the user profile (information about owner).
     */
    public void deleteUserProfile() {
        // The Profile provider exists only from API level 14, so older versions do nothing. Errors
        // are logged and not thrown to the caller.
        if (Tools.getAndroidVersion() >= 14) {
            try {
                ContentResolver cr = ApplicationComponents.getApplicationContext().getContentResolver();
                String[] projection = new String[]{ContactsContract.RawContacts._ID};

                Cursor c = cr.query(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, projection, null, null, null);

                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            // delete user profile
                            long rawId = c.getLong(0);
                            Uri rawUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, String.valueOf(rawId));
                            cr.delete(rawUri, null, null);
                        }
                    } finally {
                        c.close();
                    }
                }
            } catch (Exception e) {
                Logger.error(Contacts.class, "deleteUserProfile() - deletion of user profile failed", e);
            }
        }
    }

    /**
     * Get all phone numbers in database.
     *
     * @return Returns a dictionary.
     * Key is raw ID of the contact.
     * Value is a set of phone numbers.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Set<String>> getAllContactsNumbers() {
        // Keys are raw contact IDs, so one aggregated contact may appear under several keys.
        // Numbers are collapsed only when the strings are equal, so differently formatted copies
        // of one number all stay.
        Map<Integer, Set<String>> retValue = new HashMap<Integer, Set<String>>();

        ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
        Uri contactsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String strNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String strIdColumn = ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID;
        String[] columns = {strNumberColumn, strIdColumn};

        Cursor c = null;
        try {
            // Query errors reach the caller; the finally block still closes the cursor.
            c = contentResolver.query(contactsUri, columns, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    String number = c.getString(c.getColumnIndex(strNumberColumn));
                    int contactId = c.getInt(c.getColumnIndex(strIdColumn));

                    Set<String> contactNumbers = null;

                    if (retValue.containsKey(contactId)) {
                        contactNumbers = retValue.get(contactId);
                    } else {
                        contactNumbers = new HashSet<String>();
                        retValue.put(contactId, contactNumbers);
                    }

                    contactNumbers.add(number);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return retValue;
    }

    /**
     * Retrieve contact by its Uri
     *
     * @param contactUri Uri of contact
     * @return {@link PhoneContact} object with found contact
     */
    public PhoneContact getContact(String contactUri) {
        // Stays null for an empty URI, for no matching row, or for any exception. Exceptions are
        // logged, not thrown.
        PhoneContact contact = null;

        if (!StringUtils.isNullOrEmpty(contactUri)) {
            Cursor cursor = null;

            try {
                Context applicationContext = ApplicationComponents.getApplicationContext();
                Uri uri = Uri.parse(contactUri);

                // The URI must expose both the display name and the lookup key. If either column
                // is missing, getColumnIndexOrThrow throws and the method returns null.
                cursor = applicationContext.getContentResolver().query(
                        uri,
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts.LOOKUP_KEY},
                        null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    contact = new PhoneContact();

                    String lookupKey = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    contact.setName(displayName);
                    // The lookup key must be set before getContactNumbers, which selects the
                    // number rows by it.
                    contact.setLookupKey(lookupKey);
                    contact.setContactNumbers(getContactNumbers(contact));
                }
            } catch (Exception e) {
                Logger.error(Contacts.class, "getContact() ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return contact;
    }

    /**
     * Retrieve list of all contacts groups. Method loads groups name, account, id and number of contacts in the group.
     *
     * @return List of {@link PhoneContactGroup} or empty list.
     * @throws PermissionDeniedException if the contacts permission is missing
     */
    public List<PhoneContactGroup> getContactGroups() throws PermissionDeniedException {
        // The permission check comes before any query, so a caller without READ_CONTACTS gets the
        // exception and never an empty list.
        if (!PermissionsHelper.checkPermissions(Manifest.permission.READ_CONTACTS)) {
            throw new PermissionDeniedException();
        }

        ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
        List<PhoneContactGroup> contactsGroupList = new ArrayList<PhoneContactGroup>();
        Cursor groupCursor = null;

        try {
            String strId = ContactsContract.Groups._ID;
            String strAccount = ContactsContract.Groups.ACCOUNT_NAME;
            String strTitle = ContactsContract.Groups.TITLE;
            String strCount = ContactsContract.Groups.SUMMARY_COUNT;
            // Rows are sorted by their raw titles, ignoring case. The renaming below happens after
            // sorting and does not reorder them.
            String strGroupSortOrder = ContactsContract.Groups.TITLE + " COLLATE NOCASE";
            String[] groupColumns = {strId, strAccount, strTitle, strCount};

            groupCursor = contentResolver.query(ContactsContract.Groups.CONTENT_SUMMARY_URI, groupColumns, null, null, strGroupSortOrder);

            while (groupCursor != null && groupCursor.moveToNext()) {
                int groupId = groupCursor.getInt(groupCursor.getColumnIndex(strId));
                String sAccount = groupCursor.getString(groupCursor.getColumnIndex(strAccount));
                String sTitle = groupCursor.getString(groupCursor.getColumnIndex(strTitle));

                // A null title is turned into "" here, so the contains() calls below cannot hit
                // null.
                if (StringUtils.isNullOrEmpty(sTitle)) {
                    //illegal value
                    sTitle = "";
                }
                // An account name that is not an e-mail address is blanked. A null account stays
                // null.
                if (sAccount != null && !StringUtils.isValidEmail(sAccount)) {
                    sAccount = "";
                }
                if (sTitle.contains("Group:")) {
                    // Keeps only the text after the marker; 6 is the length of "Group:". For
                    // example, "System Group: My Contacts" becomes "My Contacts".
                    sTitle = sTitle.substring(sTitle.indexOf("Group:") + 6).trim();
                }
                if (sTitle.contains("Favorite_")) {
                    sTitle = "Favorite";
                }

                PhoneContactGroup contactsGroup = new PhoneContactGroup();
                contactsGroup.setAccount(sAccount);
                contactsGroup.setId(groupId);
                contactsGroup.setTitle(sTitle);
                contactsGroup.setCountContacts(groupCursor.getInt(groupCursor.getColumnIndex(strCount)));

                contactsGroupList.add(contactsGroup);
            }
        } finally {
            if (groupCursor != null) {
                groupCursor.close();
            }
        }

        return contactsGroupList;
    }

    /**
     * Retrieving details about contact based on its phone number.
     *
     * @param phoneNumber the phone number
     * @return the contact name
     */
    public String getContactNameFromNumber(String phoneNumber) {
        return getContactNameFromNumber(ApplicationComponents.getApplicationContext().getContentResolver(), phoneNumber);
    }

    /**
     * Retrieving details about contact based on its phone number.
     *
     * @param contentResolver the content resolver which should be used to perform the operation
     * @param phoneNumber     the phone number
     * @return the contact name
     */
    public String getContactNameFromNumber(ContentResolver contentResolver, String phoneNumber) {
        // Returns null for empty input, when READ_CONTACTS is missing, or when no contact matches.
        // Other query errors reach the caller.
        if (StringUtils.isNullOrEmpty(phoneNumber)) {
            return null;
        }

        String contactName = null;

        if (PermissionsHelper.checkPermissions(Manifest.permission.READ_CONTACTS)) {
            Cursor cursor = null;
            try {
                // The number is encoded so characters such as '+' or '#' stay part of the path
                // segment instead of being read as URI syntax.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                cursor = contentResolver.query(uri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);

                // Only the first matching contact's name is returned.
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    contactName = cursor.getString(column);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            Logger.warning(Contacts.class, "getRecentCalls() - missing permission");
        }

        return contactName;
    }

    /**
     * Retrieve all contact's phone numbers
     *
     * @param contact a {@link PhoneContact} to get the data
     * @return a list of {@link ContactNumber} objects with the number's id and the number itself
     */
    public final LinkedList<ContactNumber> getContactNumbers(PhoneContact contact) {
        LinkedList<ContactNumber> retVal = new LinkedList<ContactNumber>();

        ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
        String strNumber = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String strNumberId = ContactsContract.CommonDataKinds.Phone._ID;

        String[] columns = {strNumber, strNumberId};
        // A later row with a number isSameNumber treats as equal to a kept one is skipped before
        // it is added, so the first one is kept and the list keeps query order.
        Cursor c = null;

        try {
            // Rows are selected by the contact's lookup key, so the contact must not be null. If
            // the query returns no cursor, the result is an empty list.
            c = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, ContactsContract.Data.LOOKUP_KEY + "=?", new String[]{contact.getLookupKey()}, null);

            if (c != null) {
                while (c.moveToNext()) {
                    String number = c.getString(c.getColumnIndexOrThrow(strNumber));
                    int id = c.getInt(c.getColumnIndexOrThrow(strNumberId));
                    boolean known = false;
                    for (ContactNumber existing : retVal) {
                        if (isSameNumber(number, existing.getNumber())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        retVal.add(new ContactNumber(id, number));
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return retVal;
    }

    /**
     * Polling contacts data table for membership groups associated with contacts
     *
     * @return Returns a dictionary
     * <p>
     * The key is contact group ID Value is a set of contact entries in the group
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Set<Integer>> getContactsGroupsMembership() {
        // Maps a group row ID to the raw contact IDs in that group.
        Map<Integer, Set<Integer>> retValue = new HashMap<Integer, Set<Integer>>();

        ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID};
        // Data rows come in many kinds. Filtering on the group-membership MIME type keeps only
        // rows where GROUP_ROW_ID means a group.
        String section = ContactsContract.Data.MIMETYPE + "= ?";
        String[] selectionArgs = {ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};

        Cursor groupMembershipCursor = null;
        try {
            groupMembershipCursor = contentResolver.query(uri, projection, section, selectionArgs, null);

            while (groupMembershipCursor != null && groupMembershipCursor.moveToNext()) {
                int contactId = groupMembershipCursor.getInt(groupMembershipCursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                int groupId = groupMembershipCursor.getInt(groupMembershipCursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

                Set<Integer> groupContactsIds = null;

                if (retValue.containsKey(groupId)) {
                    groupContactsIds = retValue.get(groupId);
                } else {
                    groupContactsIds = new HashSet<Integer>();
                    retValue.put(groupId, groupContactsIds);
                }

                groupContactsIds.add(contactId);
            }
        } finally {
            if (groupMembershipCursor != null) {
                groupMembershipCursor.close();
            }
        }

        return retValue;
    }

    /**
     * Returns user name (profile of the device owner), taken from the first profile row.
     *
     * @return Returns the profile user name. If the user name is not found, returns null.
     */
    public String getProfileUserName() {
        // Stays null on API levels below 14, without READ_CONTACTS, when there is no profile row,
        // or on any logged exception.
        String userName = null;

        if ((Tools.getAndroidVersion() >= 14) &&
                PermissionsHelper.checkPermissions(Manifest.permission.READ_CONTACTS)) {
            Cursor contactCursor = null;

            try {
                ContentResolver cr = ApplicationComponents.getApplicationContext().getContentResolver();

                String strDisplayName = ContactsContract.Profile.DISPLAY_NAME;
                String[] projection = new String[]{strDisplayName};

                contactCursor = cr.query(ContactsContract.Profile.CONTENT_URI, projection, null, null, null);

                if (contactCursor != null && contactCursor.moveToFirst()) {
                    userName = contactCursor.getString(contactCursor.getColumnIndex(strDisplayName));
                    contactCursor.close();
                }
            } catch (Exception e) {
                Logger.error(Contacts.class, "getProfileUserName() - execution failed", e);
            } finally {
                if (contactCursor != null) {
                    contactCursor.close();
                }
            }
        }

        return userName;
    }

    /**
     * Register onChange listener. This method assigns the contact's change receiver to the contact's content provider and
     * initializing content observer. If the contact's DB is changed, content observer push an event.
     */
    public void registerContactsChangeObserver() {
        ContentResolver crSms = ApplicationComponents.getApplicationContext().getContentResolver();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Each call registers one more observer.
        GenericContentObserver smsContentObserver = new GenericContentObserver(EventCode.PHONE_NUMBER_DATABASE_CHANGED, new Handler());

        // With notifyForDescendants false, only changes reported for the Data URI itself or one of
        // its ancestors trigger the event. Changes reported only on a child URI do not.
        crSms.registerContentObserver(ContactsContract.Data.CONTENT_URI, false, smsContentObserver);
    }
}
