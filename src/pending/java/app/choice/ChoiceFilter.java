/*
 * Builds the list of choice groups to display. The shared default group comes first when
 * isDefaultVisible allows it. The rest are either every group from getAllChoices, or only the
 * groups whose ids appear in the current FeatureConfig's enabledSteps. The result is sorted by id.
 */
package app.choice;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.features.FeatureConfig;
import app.resid.ResourceIds;
import com.quanorix.utilities.StringUtils;

public abstract class ChoiceFilter {
    public static final ChoiceGroup defaultChoice = new ChoiceGroup(0, ResourceIds.chooseOne, "ChooseOne");

    public abstract List getAllChoices();

    public boolean isDefaultVisible() {
        return true;
    }

    public final List getVisibleChoices() {
        LinkedList arrayList = new LinkedList();
        if (isDefaultVisible()) {
            arrayList.add(defaultChoice);
        }
        FeatureConfig configCurrent = FeatureConfig.current();
        if (configCurrent != null) {
            // A token that is not a number is skipped, and each numeric token adds every group
            // with that id, so a repeated id adds the group twice; for example, "3;1" keeps groups
            // 3 and 1.
            String[] split = splitValues(configCurrent.enabledSteps);
            List allChoices = getAllChoices();
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String str = split[i];
                if (StringUtils.isNumber(str)) {
                    for (Object obj : allChoices) {
                        if (((ChoiceGroup) obj).getId() == Integer.parseInt(str)) {
                            arrayList.add(obj);
                        }
                    }
                }
            }
        } else {
            arrayList.addAll(getAllChoices());
        }
        // Collections.sort is stable, so groups with equal ids keep their insertion order; the
        // default group (id 0) sorts ahead of groups with positive ids.
        Collections.sort(arrayList, (first, second) -> Integer.compare(((ChoiceGroup) first).getId(), ((ChoiceGroup) second).getId()));
        return arrayList;
    }

    public final String[] splitValues(String str) {
        String regex = ";";
        // String.split drops trailing empty tokens, so "2;5;" gives [2, 5]; without a ';' the
        // whole string is returned as one token.
        if (str.contains(regex)) {
            return str.split(regex);
        }
        return new String[]{str};
    }
}
