/*
 * Packs a severity, a scanner type and a main code into one int log code, with each enum holding
 * the fixed number that goes into its byte.
 */
package app.logs;

public abstract class LogCodes
{
  // Severity code in the top byte, scanner type code in the next byte, then the main code.
  public static int packCode(Severity severity, ScannerType scannerType, int mainCode)
  {
    // The parts are added rather than OR-ed, so mainCode must stay within 0..65535 or it spills
    // into the scanner byte. CRITICAL (160) shifted by 24 sets the sign bit, so packCode(CRITICAL,
    // SCANNER, 5) is 0xA0010005, which is negative as an int.
    return (Severity.getCode(severity) << 24) + (ScannerType.getCode(scannerType) << 16) + mainCode;
  }

  public static enum ScannerType {
    SCANNER(1);
    public int code;

    private ScannerType(int code)
    {
      this.code = code;
    }

    public static ScannerType[] allScanners()
    {
      return new ScannerType[] { SCANNER };
    }

    public static int getCode(ScannerType type)
    {
      return type.code;
    }
  }

  public static enum Severity {
    NEUTRAL(16), INFO(17), SECURITY_WARNING(64), CRITICAL(160);

    public int code;

    private Severity(int code) {
      this.code = code;
    }

    public static Severity[] allLevels()
    {
      return new Severity[] { NEUTRAL, INFO, SECURITY_WARNING, CRITICAL };
    }

    public static int getCode(Severity severity)
    {
      return severity.code;
    }
  }
}
