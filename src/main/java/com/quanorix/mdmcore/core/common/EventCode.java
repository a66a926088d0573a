/*
 * Declares the MDM event codes, each pairing a string key with the type of data it carries,
 * alongside the codes inherited from the common EventCode class.
 */
package com.quanorix.mdmcore.core.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

  /**
   * Extending the parent Key interface lets callers reach the common and the MDM key strings
   * through one name.
   */
  public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
    String MDM_ENROLLMENT_STATUS_CHANGED = "MDM_ENROLLMENT_STATUS_CHANGED";
    String MDM_ENROLLMENT_SUCCESS = "MDM_ENROLLMENT_SUCCESS";
    String MDM_COMMUNICATION_FAILED = "MDM_COMMUNICATION_FAILED";
    String MDM_SERVER_TASK = "MDM_SERVER_TASK";
    String MDM_ENROLL_VIA_LINK = "MDM_ENROLL_VIA_LINK";
  }

  /**
   * The only cacheable code here. It is created with NOT_ENROLLED as its default, and isEnrolled
   * in MdmRemoteEnrollmentModule compares its last data against ENROLLED and
   * ENROLLMENT_IN_PROGRESS.
   */
  public static final CacheableEventCodeItem<MdmEnrollmentStatus> MDM_ENROLLMENT_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.MDM_ENROLLMENT_STATUS_CHANGED, MdmEnrollmentStatus.class, MdmEnrollmentStatus.NOT_ENROLLED);

  /**
   * NoData codes carry no payload and act as plain signals, as does MDM_ENROLL_VIA_LINK below.
   */
  public static final EventCodeItem<NoData> MDM_ENROLLMENT_SUCCESS = EventCodeFactory.newEventCode(Key.MDM_ENROLLMENT_SUCCESS);

  public static final EventCodeItem<MdmRequestBase.MdmResultBase> MDM_COMMUNICATION_FAILED = EventCodeFactory.newEventCode(Key.MDM_COMMUNICATION_FAILED, MdmRequestBase.MdmResultBase.class);

  public static final EventCodeItem<ServerTask> MDM_SERVER_TASK = EventCodeFactory.newEventCode(Key.MDM_SERVER_TASK, ServerTask.class);

  public static final EventCodeItem<NoData> MDM_ENROLL_VIA_LINK = EventCodeFactory.newEventCode(Key.MDM_ENROLL_VIA_LINK);

}
