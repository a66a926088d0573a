/*
 * Adds two GUI event codes for MDM to those of the common GuiEventCode class. Their key strings
 * live in a Key interface that extends the parent's.
 */
package com.quanorix.mdmcore.core.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

  public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
    String INSTALL_TASK_REQUIRED_APPLICATION_CHANGED = "INSTALL_TASK_REQUIRED_APPLICATION_CHANGED";
    String START_ENROLL_WIZARD = "START_ENROLL_WIZARD";
  }

  public static final EventCodeItem<NoData> START_ENROLL_WIZARD = EventCodeFactory.newEventCode(Key.START_ENROLL_WIZARD);

  /**
   * Cacheable like MDM_ENROLLMENT_STATUS_CHANGED, but created without a default value. Its payload
   * is an InstallTaskRequiredApplication.
   */
  public static final CacheableEventCodeItem<InstallTaskRequiredApplication> INSTALL_TASK_REQUIRED_APPLICATION_CHANGED = EventCodeFactory.newCacheableEventCode(Key.INSTALL_TASK_REQUIRED_APPLICATION_CHANGED, InstallTaskRequiredApplication.class);

}
