package app.antivirus.ui;

import java.util.List;

import keys.KeyFactory2;
import keys.Producer;

public abstract class MenuDescriptorKeys extends KeyFactory2 {

    /**
     * Key for the settings menu descriptor list, whose values are typed only as a raw List.
     */
    public static final Producer menuDescriptorsKey = KeyFactory2.createKey("GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS", List.class);
}
