/*
 * Builds the list of customer care case types shown to the user. Subclasses supply every known
 * case type, and the product configuration can narrow that to a semicolon-separated list of ids. A
 * placeholder entry can be prepended, and the result is always sorted by id.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.R;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class CustomerCareEntitiesBase {

    /**
     * Has id 0, so sorting by id keeps it at the front of the list.
     */
    public static final CustomerCareCaseType NOT_SELECTED = new CustomerCareCaseType(0, R.string.common_choose_one, "ChooseOne");

    public final List<CustomerCareCaseType> getValues() {
        List<CustomerCareCaseType> values = new LinkedList<>();

        if (isEmptyCaseTypeIncluded()) {
            values.add(NOT_SELECTED);
        }

        CommonProductConfig customizations = CommonProductConfig.getInstance();
        if (customizations != null) {
            // Configured ids are kept only if they are numeric and match a case type's id. For
            // example, "3;1;x" gives NOT_SELECTED, case 1, case 3. A duplicate id adds the same
            // case type twice.
            String issueIds[] = splitCustomerCareIssues(customizations.CUSTOMER_CARE_ISSUES);

            List<CustomerCareCaseType> allIssues = createAllCaseTypes();
            for (String id : issueIds) {
                if (StringUtils.isNumber(id)) {
                    for (CustomerCareCaseType issueType : allIssues) {
                        if (issueType.getId() == Integer.parseInt(id)) {
                            values.add(issueType);
                        }
                    }
                }
            }
        } else values.addAll(createAllCaseTypes());

        Collections.sort(values, (o1, o2) -> Integer.compare(o1.getId(), o2.getId()));

        return values;
    }

    public final String[] splitCustomerCareIssues(String issues) {
        // A string with no ';' becomes a single-element array, for example "5" gives {"5"}.
        return issues.contains(";") ? issues.split(";") : new String[] {issues};
    }

    public boolean isEmptyCaseTypeIncluded() {
        return true;
    }

    public abstract List<CustomerCareCaseType> createAllCaseTypes();
}
