package com.quanorix.framework.initialization;

/**
 * Selects which initializer string resource ApplicationInitializerProvider reads.
 */
public enum ApplicationLaunchMode {

  /** Regular application launch mode.*/
  DEFAULT,

  /** Application launch mode for recovery reasons. */
  RECOVERY,

  /** Used by direct boot initializer*/
  DIRECT_BOOT,

  /** The WorkManager service process; loads the main initializer. */
  WORK_MANAGER_SERVICE

}
