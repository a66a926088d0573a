/*
 * Provides a fixed menu of two descriptors, ids 1 and 2, each pairing an id with a string resource
 * id. getAll builds the static list on its first call and returns the same list afterwards.
 * findById searches that list and falls back to a new id-2 descriptor.
 */
package app.antivirus.ui;

import java.util.LinkedList;

import app.antivirus2.StringIds;
import com.quanorix.commongui.androidapi.GuiResources;

public abstract class MenuDescriptors {

    public static class MenuDescriptor {

        public int id;
        public int titleRes;

        public MenuDescriptor(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        public int getId() {
            return id;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /**
         * Renders the descriptor as its title string, resolved from titleRes through GuiResources.
         */
        @Override
        public String toString() {
            return GuiResources.getString(titleRes);
        }
    }

    public static LinkedList<MenuDescriptor> descriptors;

    public static MenuDescriptor findById(int id) {
        MenuDescriptor menuDescriptor = null;
        for (MenuDescriptor md : getAll()) {
            if (md.getId() == id) {
                menuDescriptor = md;
                break;
            }
        }
        // Example: findById(7) finds nothing and returns a new descriptor with id 2 and the
        // option-two title. That object is different from the one in the list.
        return menuDescriptor != null ? menuDescriptor : new MenuDescriptor(2, StringIds.menuOptionTwoTitle);
    }

    public static LinkedList<MenuDescriptor> getAll() {
        if (descriptors == null) {
            descriptors = new LinkedList<>();
            descriptors.add(new MenuDescriptor(1, StringIds.menuOptionOneTitle));
            descriptors.add(new MenuDescriptor(2, StringIds.menuOptionTwoTitle));
        }
        return descriptors;
    }
}
