/*
 * Account entity that converts its id, account, title and contact count to and from a key-value
 * Store using the four static keys. bindAttachable writes them out and bindStore reads them back.
 * The index slot is kept apart: it is not stored, and neither equals nor hashCode uses it.
 */
package app.data;

import com.quanorix.utilities.StringUtils;
import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class AccountRecord implements IndexedBinding {
	public int id = -1;
	public String account = "";
	public String title = "";
	public int contactCount;
	public int index;

	public static String KEY_TITLE = "TITLE";
	public static String KEY_ID = "ID";
	public static String KEY_ACCOUNT = "ACCOUNT";
	public static String KEY_COUNT_CONTACTS = "COUNT_CONTACTS";

	@Override
	public int getIndex() {
		return this.index;
	}

	@Override
	public void setIndex(int i) {
		this.index = i;
	}

	/**
	 * Each call builds a fresh Store, so nothing written earlier is merged; the keys used here
	 * must match those read in bindStore.
	 */
	@Override
	public void bindAttachable(ScopedAttachable att) {
		Store store = new Store();
		store.putInt(KEY_ID, id);
		store.putString(KEY_ACCOUNT, account);
		store.putString(KEY_TITLE, title);
		store.putInt(KEY_COUNT_CONTACTS, contactCount);
		att.attach(store);
	}

	/**
	 * Reads the same four keys that bindAttachable writes and replaces all four fields; the index
	 * keeps its value.
	 */
	@Override
	public void bindStore(ScopedStore scopedStore) {
		Store store = scopedStore.getStore();
		this.id = store.getInt(KEY_ID);
		this.account = store.getString(KEY_ACCOUNT);
		this.title = store.getString(KEY_TITLE);
		this.contactCount = store.getInt(KEY_COUNT_CONTACTS);
	}

	public final String getAccount() {
		return account;
	}

	public final int getContactCount() {
		return contactCount;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final void setAccount(String account) {
		this.account = account;
	}

	public final void setContactCount(int contactCount) {
		this.contactCount = contactCount;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public int hashCode() {
		// Sums the same four fields that equals compares, skipping null strings, so equal records
		// hash alike; the int sum wraps on overflow.
		int hash = id + contactCount;
		if (account != null) {
			hash += account.hashCode();
		}
		if (title != null) {
			hash += title.hashCode();
		}		
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		boolean er = false;
		if (object instanceof AccountRecord) {
			AccountRecord acc = (AccountRecord) object;
			if (id == acc.id && StringUtils.isEqual(account, acc.account) 
				&& StringUtils.isEqual(title, acc.title) && contactCount == acc.contactCount) {
					er = true;
			}
		}
		return er;
	}
}
