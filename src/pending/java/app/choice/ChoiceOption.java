/*
 * Serializable option that pairs an int used as a string resource id with a name. toString shows
 * the resolved resource, while getName returns the stored name. getDefault always returns the
 * single shared DEFAULT instance.
 */
package app.choice;

import java.io.Serializable;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;

public class ChoiceOption implements Serializable {
    public static final ChoiceOption DEFAULT = new ChoiceOption(ResourceIds.chooseOne, "ChooseOne");
    public int id;
    public String name;

    public ChoiceOption(int id, String str) {
        this.id = id;
        this.name = str;
    }

    public static ChoiceOption getDefault() {
        return DEFAULT;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return GuiResources.getString(this.id);
    }
}
