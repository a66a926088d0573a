/*
 * Menu page for the import/export feature with three entries: manage, export settings and import
 * settings. Each entry requires ADMIN access. The entries are set up in bindToView only after the
 * base class has bound the view.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.utilities.AccessRight;

public class ImportExportPageFragment extends MenuPageFragment {
  public ImportExportPageFragment() {
    setContentLayoutId(R.layout.import_export_page);
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);

    initializeMenuItem(view.findViewById(R.id.import_export_manage), R.string.import_export_manage_item, 0, AccessRight.ADMIN);
    // The view with the pair id carries the export-settings label.
    initializeMenuItem(view.findViewById(R.id.import_export_pair), R.string.import_export_export_settings_item, 0, AccessRight.ADMIN);
    initializeMenuItem(view.findViewById(R.id.import_export_import), R.string.import_export_import_settings_item, 0, AccessRight.ADMIN);
  }
}
