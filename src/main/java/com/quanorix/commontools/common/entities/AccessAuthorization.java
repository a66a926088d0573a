package com.quanorix.commontools.common.entities;

//typ overenia prihlasenia
public enum AccessAuthorization {
  /**
   * Moving or removing constants changes the ordinals of the rest.
   */
  SESSION,
  MANDATORY,
}
