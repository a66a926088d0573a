/*
 * A fixed confirmation page for import whose only behaviour is to give its layout to the page base
 * class.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ImportConfirmPageFragment extends PageContentFragment {
  public ImportConfirmPageFragment() {
    setContentLayoutId(R.layout.import_confirm_page);
  }
}
