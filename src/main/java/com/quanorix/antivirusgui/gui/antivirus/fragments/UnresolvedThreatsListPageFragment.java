/*
 * Concrete threat list page for plain FoundThreat items. It only supplies its own page layout and
 * inherits all list behaviour from ThreatListPageFragment.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import com.quanorix.antiviruscore.common.entities.FoundThreat;

/**
 * Fragment showing list of unresolved threats files.
 */
public class UnresolvedThreatsListPageFragment extends ThreatListPageFragment<FoundThreat>
{
    public UnresolvedThreatsListPageFragment()
    {
        setContentLayoutId(R.layout.fragment_unresolved_threats);
    }
}
