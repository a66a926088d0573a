/*
 * Keeps a live list of contact groups, starting from the value stored under CONTACT_GROUPS and
 * refreshed from ContactsManager once READ_CONTACTS is granted. Nothing is observed until
 * getContacts or findById first runs, and that subscribes to permission changes exactly once. A
 * true permission emission starts a load and registers a change observer whose callbacks reload.
 * At most one load runs at a time: contactsSubscription marks it in flight, refreshPending records
 * requests that arrive meanwhile, and both the success and error paths clear the subscription and
 * rerun if a request was queued.
 */
package permission.status;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.apps2.PermissionChecker;
import app.base2.SettingsKeys;
import app.data.AccountRecord;
import com.quanorix.framework.android.IAndroidApi;
import app.permissions3.FeatureStateCache;
import device2.ContactsManager;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import com.quanorix.logger.loggerv2.Logger;
import settings.SettingsRepository;

public class ContactsPresenter implements IAndroidApi {
    public final MutableLiveData contacts;
    public final SettingsRepository database;
    public final ContactsManager contactSource;
    public final PermissionChecker permissionChecker;
    public final FeatureStateCache permissionRequester;
    public io.reactivex.rxjava3.disposables.Disposable permissionSubscription;
    public io.reactivex.rxjava3.disposables.Disposable contactsSubscription;
    /**
     * Set when a load is requested while another is still running; cleared when the next load
     * actually starts.
     */
    public boolean refreshPending;

    public ContactsPresenter(SettingsRepository database, ContactsManager contactSource, PermissionChecker permissionChecker, FeatureStateCache permissionRequester) {
        this.database = database;
        this.contactSource = contactSource;
        this.permissionChecker = permissionChecker;
        this.permissionRequester = permissionRequester;
        // The initial value comes from storage, so observers see the last persisted groups before
        // any load finishes.
        this.contacts = new MutableLiveData(database.getList(SettingsKeys.CONTACT_GROUPS));
    }

    public final void onPermissionChanged(boolean granted) {
        if (granted) {
            this.loadContactsIfGranted();
            // Each true emission registers another observer with the contact source.
            this.scheduleRefresh();
        }

    }

    public final void refreshContacts() {
        this.loadContactsIfGranted();
    }

    public final void scheduleRefresh() {
        this.contactSource.registerContactObserver(() -> this.refreshContacts());
    }

    // Starts a load if none is running; otherwise marks a reload to follow the current one.
    public final void loadContactsIfGranted() {
        if (this.permissionChecker.isPermissionGranted("android.permission.READ_CONTACTS")) {
            if(this.contactsSubscription==null){
                this.refreshPending=false;
                this.contactsSubscription=this.loadContacts();
            } else {
                this.refreshPending=true;
            }
        }

    }

    public final void subscribePermission() {
        if(this.permissionSubscription==null){
            this.permissionSubscription=this.permissionRequester.observe("android.permission.READ_CONTACTS").subscribe(granted -> this.onPermissionChanged((Boolean) granted));
        }

    }

    public final io.reactivex.rxjava3.disposables.Disposable loadContacts() {
        return this.contactSource.loadGroups().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                groups -> this.onContactsLoaded((List) groups),
                error -> {
                    Logger.asError().set(ContactsPresenter.class).set((Throwable) error).log("32e024de049f1f36ec400ddb88ce33f936cc956d606062a38771838a905c38ec");
                    this.contactsSubscription=null;
                    if(this.refreshPending){
                        this.loadContactsIfGranted();
                    }
                });
    }

    public AccountRecord findById(int id) {
        this.subscribePermission();
        // An id of -1 returns null without scanning; otherwise the first record with an equal id
        // is returned.
        if (id != -1) {
            for (AccountRecord record : (List<AccountRecord>) this.getContacts().getValue()) {
                if(record.getId()==id){
                    return record;
                }
            }
        }
        return null;
    }

    public LiveData getContacts() {
        this.subscribePermission();
        return this.contacts;
    }

    public final void onContactsLoaded(List groups) {
        // Compared as sets, so order and duplicates are ignored: stored [A, B] and loaded [B, A,
        // A] count as equal, and nothing is published or written.
        if(!new HashSet((Collection)this.contacts.getValue()).equals(new HashSet(groups))){
            this.contacts.setValue(groups);
            this.database.setList(SettingsKeys.CONTACT_GROUPS, (List)this.contacts.getValue());
        }

        // Cleared before the pending check so loadContactsIfGranted starts a fresh load instead of
        // queueing again.
        this.contactsSubscription=null;
        if(this.refreshPending){
            this.loadContactsIfGranted();
        }
    }
}
