package app.antivirus2;

import app.events3.RequestKeys;

import eventbus.KeyFactory2;
import eventbus.Producer;

import java.util.List;

public abstract class QuarantineCommands extends RequestKeys {
    public static final Producer insertListCommand = KeyFactory2.createTypedKey("ANTIVIRUS_QUARANTINE_INSERT_LIST", List.class);
    public static final Producer removeCommand = KeyFactory2.createTypedKey("ANTIVIRUS_QUARANTINE_REMOVE", List.class);
    public static final Producer restoreCommand = KeyFactory2.createTypedKey("ANTIVIRUS_QUARANTINE_RESTORE", List.class);
    public static final Producer getItemsCommand = KeyFactory2.createKey("ANTIVIRUS_GET_QUARANTINE_ITEMS");
}
