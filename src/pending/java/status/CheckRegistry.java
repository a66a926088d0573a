package status;

import app.security.checks.SecurityCheckType;

/**
 * This is a registry of all known checks
 */
public class CheckRegistry implements app.update.model.UpdateItemCatalog
{
  // singleton instance
  public static CheckRegistry instance = null;

  // the checks we support
  public final Check[] checks;

  /**
   * Constructor
   */
  public CheckRegistry()
  {
    // This order sets the order of getAll(), and the first match wins in both lookups.
    this.checks = new Check[] {
        new WifiConnectionCheck(),
        new GpsCheck(),
        new LocationServicesCheck(),
        new MemoryCheck(),
        new DataRoamingCheck(),
        new CellularRoamingCheck(),
        new UnknownSourcesCheck(),
        new DebugModeCheck(),
        new NfcCheck(),
        new EncryptionCheck(),
        new DeviceRootedCheck()
    };
  }

  /**
   * Get the check registry instance
   *
   * @return the singleton registry instance
   */
  public static CheckRegistry getInstance()
  {
    // Built on the first call and reused afterwards.
    if (instance == null)
      instance = new CheckRegistry();

    return instance;
  }

  /**
   * Get all the known checks
   *
   * @return array of checks
   */
  @Override
  public Check[] getAll()
  {
    // This is the registry's own array, so writes to it show up in later lookups.
    return checks;
  }

  @Override
  public app.update.model.UpdateItem findByKind(Enum checkType) {
    // Throws ClassCastException for an enum that is not SecurityCheckType.
    return findByType((SecurityCheckType) checkType);
  }

  @Override
  public SecurityCheckType parseKind(String kindString) {
    // Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
    // for null.
    return SecurityCheckType.valueOf(kindString);
  }

  /**
   * Find a check by type
   *
   * @param type type code to find
   *
   * @return matching check or null
   */
  public Check findByType(SecurityCheckType type)
  {
    for (Check check : getAll())
    {
      if (check.getKind() == type)
      {
        return check;
      }
    }

    // didn't find anything
    return null;
  }

  /**
   * Find a check by code
   *
   * @param code code to find
   *
   * @return matching check or null
   */
  @Override
  public Check findByCode(int code)
  {
    for (Check check : getAll())
    {
      if (check.getCode() == code)
      {
        return check;
      }
    }

    // didn't find anything
    return null;
  }
}
