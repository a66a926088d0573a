/*
 * Drops threats whose detail category is APP_UNWNT from a threat list, using a single category
 * test that the filter applies to each element.
 */
package com.quanorix.antiviruscore.core.helpers;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;

import java.util.LinkedList;
import java.util.List;

public class PuaHelper {

	/**
	 * Builds a new list in input order without the matching threats; a null input returns null and
	 * the passed list is not modified.
	 */
	public static List<FoundThreat> filterPuaThreats(List<FoundThreat> threatList) {
		if (threatList != null) {
			List<FoundThreat> filteredList = new LinkedList<>();

			for (FoundThreat foundThreat : threatList) {
				if (!isPuaThreat(foundThreat)) {
					filteredList.add(foundThreat);
				}
			}

			return filteredList;
		}

		return null;
	}

	/**
	 * Each threat must carry detail info, since it is dereferenced without a check.
	 */
	public static boolean isPuaThreat(FoundThreat threat) {
		return threat.getDetailInfo().getCategory() == FoundThreatDetailInfo.ThreatCategory.APP_UNWNT;
	}
}
