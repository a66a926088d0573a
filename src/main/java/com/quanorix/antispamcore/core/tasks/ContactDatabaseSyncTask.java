/*
 * Reads contact groups, the numbers of all contacts and all group memberships from the Contacts
 * API. It builds a ContactsCache from the two maps and publishes it, together with the groups, as
 * the task's result. If the API reports a permission denial, the warning is logged, the run is
 * marked failed and no result is set.
 */
package com.quanorix.antispamcore.core.tasks;

import com.quanorix.antispamcore.core.helper.ContactsCache;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.entities.PhoneContactGroup;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactDatabaseSyncTask extends TaskBase {

    @Override
    public void doWork() {
        try {
            Logger.verbose(ContactDatabaseSyncTask.class, "doWork() contact sync started");

            Result result = new Result();
            Contacts contactsApi = AndroidApiServiceManager.get(Contacts.class);
            result.m_contactGroups = contactsApi.getContactGroups();

            // Read all numbers at once
            Map<Integer, Set<String>> allContactsNumbers = contactsApi.getAllContactsNumbers();

            // Read all group memberships at once
            Map<Integer, Set<Integer>> contactsGroupsMembership = contactsApi.getContactsGroupsMembership();

            // Numbers and memberships are both fetched in full before this single call, so the
            // cache is built from one read of each.
            result.m_contacts.initializeNumbersCache(allContactsNumbers, contactsGroupsMembership);

            setResult(result);
        } catch (PermissionDeniedException ex) {
            Logger.warning(ContactDatabaseSyncTask.class, "doWork()", ex);
            markRunAsFailed();
        }
    }

    public static class Result {
        public List<PhoneContactGroup> m_contactGroups = new ArrayList<>();
        /**
         * Created here and filled in place by doWork rather than replaced.
         */
        public ContactsCache m_contacts = new ContactsCache();

        public List<PhoneContactGroup> getContactGroups() {
            return m_contactGroups;
        }

        public ContactsCache getContacts() {
            return m_contacts;
        }
    }

}
