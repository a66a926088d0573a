/*
 * Serializable group made of an int id, a title string resource, a key and a list of ChoiceOption
 * items; toString resolves the title through GuiResources.
 */
package app.choice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.quanorix.commongui.androidapi.GuiResources;

public class ChoiceGroup implements Serializable {
    public int id;
    public int titleRes;
    public String key;
    public ArrayList items;

    public ChoiceGroup(int id, int titleRes, String key, ChoiceOption... choiceOptionArr) {
        this.id = id;
        this.titleRes = titleRes;
        this.key = key;
        // Copying into an ArrayList lets the list grow and be serialized; passing no options gives
        // an empty list.
        this.items = new ArrayList(Arrays.asList(choiceOptionArr));
    }

    public int getId() {
        return this.id;
    }

    public List getItems() {
        return this.items;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return GuiResources.getString(this.titleRes);
    }
}
