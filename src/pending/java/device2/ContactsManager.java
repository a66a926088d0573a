/*
 * Reads the device contacts provider through the injected ContentResolver. It looks up a contact
 * id or display name by phone number, lists a contact's numbers with near-duplicates dropped by
 * numbersMatch, builds maps of raw contact to numbers and of group to member raw contacts, and
 * lists group summaries. getContactId2, getContactNameFromNumber2 and queryGroups check
 * READ_CONTACTS before querying; the other queries do not. Each loadX method wraps its queryX
 * counterpart in an RxJava Single on the shared single-thread scheduler. lookupContact stores the
 * lookup key as the ItemList title, and getPhoneNumbers reads it back.
 */
package device2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import app.apps2.PermissionChecker;

import com.quanorix.utilities.StringUtils;

import app.data.AccountRecord;
import app.data.ItemList;
import app.data.LabeledIndex;

import app.wildcard.WildcardMatcher;

import callbacks.ContactsChangeListener;

import core.Component;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import security.PermissionDeniedException;

public class ContactsManager implements Component {
    /**
     * Accepts strings made only of ASCII letters, and also the empty string because of the star;
     * numbersMatch uses it to choose literal comparison.
     */
    public static final Pattern LETTERS_ONLY = Pattern.compile("([A-Z]|[a-z])*");
    public final ContentResolver contentResolver;
    public final PermissionChecker permissions;

    public ContactsManager(ContentResolver contentResolver, PermissionChecker permission) {
        this.contentResolver = contentResolver;
        this.permissions = permission;
    }

    /**
     * Returns true at the first entry that matches, and false for an empty list. Because && binds
     * tighter than ||, an entry that WildcardMatcher.matchesAny accepts is first tried as a
     * pattern against prefix. Any entry not matched that way still gets the numbersMatch
     * comparison.
     */
    public static boolean matchesAny(List<String> list, String prefix) {
        for (String match : list) {
            if (WildcardMatcher.matchesAny(match) && new WildcardMatcher(match).matches(prefix) || numbersMatch(prefix, match)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either argument null gives false. Only the first argument decides the mode, so swapping the
     * arguments can change the result. Example: "Voice Mail" against "VoiceMail" strips to
     * "VoiceMail" on both sides, is letters-only and compares equal, while "555 0100" against
     * "5550100" goes to PhoneNumberUtils.compare.
     */
    public static boolean numbersMatch(String phoneNumber1, String phoneNumber2) {
        if (phoneNumber1 != null && phoneNumber2 != null) {
            String noWhitespaces1 = StringUtils.removeWhiteChars(phoneNumber1);
            String noWhitespaces2 = StringUtils.removeWhiteChars(phoneNumber2);
            // Alphabetic values are compared literally, everything else as phone numbers
            if (LETTERS_ONLY.matcher(noWhitespaces1).matches()) {
                return noWhitespaces1.equals(noWhitespaces2);
            }
            return PhoneNumberUtils.compare(noWhitespaces2, noWhitespaces1);
        }
        return false;
    }

    /**
     * Collects the data1 column of every Data row of the contact, read as an int, whatever the
     * row's mimetype; the id is placed directly into the selection text. If a read fails, the
     * cursor is closed, any close failure is attached as suppressed, and the original error is
     * rethrown.
     */
    public List<Integer> getContactData(Integer id) {
        List<Integer> numbers = new ArrayList<>();
        Cursor cursor = this.contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"}, "contact_id='" + id + "'", null, null);
        try {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("data1");
                if (columnIndex > -1) {
                    numbers.add(cursor.getInt(columnIndex));
                }
            }
        } catch (Throwable e) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        cursor.close();
        return numbers;
    }

    /**
     * Delegates with this manager's own resolver, so the permission and empty-input rules of
     * getContactNameFromNumber2 apply.
     */
    public String getContactName(String phone) {
        return getContactNameFromNumber2(this.contentResolver, phone);
    }

    /**
     * Returns the contact_id of the first PhoneLookup row for the URI-encoded number. It returns
     * null when READ_CONTACTS is missing, when there is no cursor or no row, or when the column is
     * absent.
     */
    public Integer getContactId2(String phone) {
        Cursor cursor;
        Integer num = null;
        if (this.permissions.isPermissionGranted("android.permission.READ_CONTACTS")) {
            ContentResolver resolver = this.contentResolver;
            Uri filterUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
            cursor = resolver.query(Uri.withAppendedPath(filterUri, Uri.encode(phone)), new String[]{"contact_id"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("contact_id");
                        if (columnIndex > -1) {
                            num = Integer.valueOf(cursor.getInt(columnIndex));
                        }
                    }
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return num;
        }
        Logger.asType(Type.VERBOSE).set(ContactsManager.class).log("getContactId() - missing permission");
        return null;
    }

    /**
     * A null or empty number returns null before the permission check, so nothing is logged for
     * it. Uses the resolver passed in rather than the field, and takes display_name from the first
     * matching row only.
     */
    public String getContactNameFromNumber2(ContentResolver contentResolver, String number) {
        if (!StringUtils.isNullOrEmpty(number)) {
            if (!this.permissions.isPermissionGranted("android.permission.READ_CONTACTS")) {
                Logger.asType(Type.VERBOSE).set(ContactsManager.class).log("getContactNameFromNumber() - missing permission");
                return null;
            }
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name"}, null, null, null);
                String name = null;
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                }
                return name;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Reads the Phone rows whose lookup key equals the ItemList title. A number is skipped when it
     * numbersMatch-es any number already kept, so the first spelling wins. Example: rows "555
     * 0100" and then "5550100" both strip to "5550100", and only the first row, with its _id, is
     * kept. A null cursor gives an empty list.
     */
    public final LinkedList<LabeledIndex> getPhoneNumbers(ItemList lookup) {
        LinkedList<LabeledIndex> phoneNumbers = new LinkedList<>();
        String[] projection = {"data1", "_id"};

        // Numbers that match each other count as duplicates
        TreeSet<LabeledIndex> results = new TreeSet<>((lhs, rhs) -> !ContactsManager.numbersMatch(lhs.getLabel(), rhs.getLabel()) ? 1 : 0);

        Cursor cursor = null;
        try {
            cursor = this.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "lookup=?", new String[]{lookup.getTitle()}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    boolean duplicate = false;
                    for (LabeledIndex existing : results) {
                        if (ContactsManager.numbersMatch(phoneNumber, existing.getLabel())) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (!duplicate) {
                        results.add(new LabeledIndex(id, phoneNumber));
                    }
                }
                // The comparator returns 0 only for matching numbers and 1 otherwise, so each
                // accepted entry sorts after all earlier ones and this copy keeps cursor order.
                phoneNumbers.addAll(results);
            }
            return phoneNumbers;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each call registers a new observer on the Data URI with descendant notifications off, and
     * its callback calls listener.onChanged(). The no-argument Handler binds to the calling
     * thread's Looper, so that thread must have one.
     */
    public void registerContactObserver(ContactsChangeListener listener) {
        ContentChangeObserver observer = new ContentChangeObserver(o -> listener.onChanged(), new Handler());
        this.contentResolver.registerContentObserver(ContactsContract.Data.CONTENT_URI, false, observer);
    }

    /**
     * The query runs once per subscription, on RxJava's shared single thread, so it queues behind
     * the other loaders.
     */
    public io.reactivex.rxjava3.core.Single loadPhoneNumberMap() {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> ContactsManager.this.queryPhoneNumberMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single());
    }

    /**
     * Maps each raw_contact_id to its number strings; the set drops only exact duplicates, not
     * pairs that numbersMatch would join. Raw contacts without numbers are absent, and a null
     * cursor gives an empty map.
     */
    public final Map<Integer, Set<String>> queryPhoneNumberMap() {
        Map<Integer, Set<String>> map = new HashMap<>();
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {"data1", "raw_contact_id"};

        Cursor cursor = null;
        try {
            cursor = this.contentResolver.query(phoneUri, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                    Integer rawContactId = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
                    Set<String> numbersSet;
                    if (map.containsKey(rawContactId)) {
                        numbersSet = map.get(rawContactId);
                    } else {
                        numbersSet = new HashSet<>();
                        map.put(rawContactId, numbersSet);
                    }
                    numbersSet.add(phoneNumber);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public io.reactivex.rxjava3.core.Single loadGroupMemberships() {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> ContactsManager.this.queryGroupMemberships()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single());
    }

    /**
     * Inverts group-membership rows, whose data1 holds the group row id. Example: rows (raw 7,
     * group 2) and (raw 9, group 2) give {2=[7, 9]}.
     */
    public final Map<Integer, Set<Integer>> queryGroupMemberships() {
        Map<Integer, Set<Integer>> groupMemberships = new HashMap<>();
        Uri dataUri = ContactsContract.Data.CONTENT_URI;
        String[] projection = {"raw_contact_id", "data1"};
        String[] selectionArgs = {"vnd.android.cursor.item/group_membership"};

        Cursor membershipCursor = null;
        try {
            membershipCursor = this.contentResolver.query(dataUri, projection, "mimetype= ?", selectionArgs, null);
            while (membershipCursor != null && membershipCursor.moveToNext()) {
                int rawId = membershipCursor.getInt(membershipCursor.getColumnIndex("raw_contact_id"));
                int groupId = membershipCursor.getInt(membershipCursor.getColumnIndex("data1"));
                Set<Integer> membersIds;
                if (groupMemberships.containsKey(groupId)) {
                    membersIds = groupMemberships.get(groupId);
                } else {
                    membersIds = new HashSet<>();
                    groupMemberships.put(groupId, membersIds);
                }
                membersIds.add(rawId);
            }
        } finally {
            if (membershipCursor != null) {
                membershipCursor.close();
            }
        }
        return groupMemberships;
    }

    /**
     * Returns null for a null or empty URI. The title must be set before getPhoneNumbers is
     * called, because it reads the lookup key from there. Exceptions are logged and swallowed: the
     * result is null if the failure came before the ItemList was built, or the partly filled
     * ItemList if it came after.
     */
    public ItemList lookupContact(String contactUri) {
        if (!StringUtils.isNullOrEmpty(contactUri)) {
            ItemList result = null;
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse(contactUri);
                cursor = this.contentResolver.query(uri, new String[]{"display_name", "lookup"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = new ItemList();
                    String lookupKey = cursor.getString(cursor.getColumnIndexOrThrow("lookup"));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                    result.setSubtitle(displayName);
                    result.setTitle(lookupKey);
                    result.setItems(getPhoneNumbers(result));
                }
            } catch (Exception e) {
                Logger.asError().set(ContactsManager.class).set(e).log("a43c66e4cf71e041798d2b0a48bd190ca781b2514563e414c265b22b79303d05");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * A PermissionDeniedException from queryGroups reaches subscribers as the Single's error.
     */
    public io.reactivex.rxjava3.core.Single loadGroups() {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> ContactsManager.this.queryGroups()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single());
    }

    /**
     * Throws PermissionDeniedException without READ_CONTACTS. Builds one AccountRecord per group,
     * sorted by title ignoring case; the contact count is summ_count, or 0 when that column is
     * absent.
     */
    public final List<AccountRecord> queryGroups() throws PermissionDeniedException {
        String account;
        if (this.permissions.isPermissionGranted("android.permission.READ_CONTACTS")) {
            ContentResolver localContentResolver = this.contentResolver;
            List<AccountRecord> records = new ArrayList<>();
            Cursor cursor = null;
            String[] groupProjection = {"_id", "account_name", "title", "summ_count"};
            try {
                cursor = localContentResolver.query(ContactsContract.Groups.CONTENT_SUMMARY_URI, groupProjection, null, null, "title COLLATE NOCASE");

                while (cursor != null && cursor.moveToNext()) {
                    int groupId = cursor.getInt(cursor.getColumnIndex("_id"));
                    account = cursor.getString(cursor.getColumnIndex("account_name"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    if (StringUtils.isNullOrEmpty(title)) {
                        title = "";
                    }
                    // A non-null account that StringUtils.isValidEmail rejects becomes empty; a
                    // null account stays null.
                    if (account != null && !StringUtils.isValidEmail(account)) {
                        account = "";
                    }
                    // Keeps the trimmed text after the first "Group:" (6 is its length), so
                    // "System Group: My Contacts" becomes "My Contacts".
                    if (title.contains("Group:")) {
                        title = title.substring(title.indexOf("Group:") + 6).trim();
                    }
                    // Checked after the prefix strip, so any title still containing "Favorite_"
                    // collapses to "Favorite".
                    if (title.contains("Favorite_")) {
                        title = "Favorite";
                    }

                    AccountRecord groupRecord = new AccountRecord();
                    groupRecord.setAccount(account);
                    groupRecord.setId(groupId);
                    groupRecord.setTitle(title);
                    int countIndex = cursor.getColumnIndex("summ_count");
                    groupRecord.setContactCount(countIndex >= 0 ? cursor.getInt(countIndex) : 0);
                    records.add(groupRecord);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return records;
        } else {
            throw new PermissionDeniedException();
        }
    }
}
