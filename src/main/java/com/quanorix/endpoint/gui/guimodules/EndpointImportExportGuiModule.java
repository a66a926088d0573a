/*
 * Opens the import wizard when the START_IMPORT_WIZARD event arrives, through the endpoint's own
 * GuiTools rather than the common GUI one.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.androidapi.GuiTools;
import com.quanorix.framework.commands.Handler;
import com.quanorix.importexportcore.common.GuiEventCode;

public class EndpointImportExportGuiModule extends GuiModuleBase {
  @Handler(declaredIn = GuiEventCode.class, key = "START_IMPORT_WIZARD")
  public void startImportWizard() {
    GuiTools.showImportWizard();
  }
}
