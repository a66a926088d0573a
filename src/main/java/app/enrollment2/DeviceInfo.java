package app.enrollment2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds information about a device
 * @property manufacturer Device manufacturer name
 * @property model Device model name
 * @property operatingSystem Operating system description
 * @property imei Device international mobile equipment identity
 */
public final class DeviceInfo {
  public final String manufacturer;

  public final String model;

  public final String operatingSystem;

  public final String imei;

  public DeviceInfo(String manufacturer, String model, String operatingSystem, String imei) {
    // Each getClass call throws NullPointerException on a null argument, so no field is ever null.
    // hashCode relies on this.
    manufacturer.getClass();
    model.getClass();
    operatingSystem.getClass();
    imei.getClass();
    
    this.manufacturer = manufacturer;
    this.model = model;
    this.operatingSystem = operatingSystem;
    this.imei = imei;
  }

  /**
   * Return value of {@link #imei}
   *
   * @return {@code String} the value of {@code imei}
   */
  public final String getImei() {
    return imei;
  }

  /**
   * Return value of {@link #manufacturer}
   *
   * @return {@code String} the value of {@code manufacturer}
   */
  public final String getManufacturer() {
    return manufacturer;
  }

  /**
   * Return value of {@link #model}
   *
   * @return {@code String} the value of {@code model}
   */
  public final String getModel() {
    return model;
  }

  /**
   * Return value of {@link #operatingSystem}
   *
   * @return {@code String} the value of {@code operatingSystem}
   */
  public final String getOperatingSystem() {
    return operatingSystem;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo that = (DeviceInfo) other;
    
    if (!Intrinsics.areEqual(this.manufacturer, that.manufacturer)) return false;
    if (!Intrinsics.areEqual(this.model, that.model)) return false;
    if (!Intrinsics.areEqual(this.operatingSystem, that.operatingSystem)) return false;
    if (!Intrinsics.areEqual(this.imei, that.imei)) return false;
    
    return true;
  }

  @Override
  public int hashCode() {
    var result = 0;
    // Multiplies by 31 and adds each of the four fields in the order equals compares them.
    result = 31 * result + this.manufacturer.hashCode();
    result = 31 * result + this.model.hashCode();
    result = 31 * result + this.operatingSystem.hashCode();
    result = 31 * result + this.imei.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Prints all four fields, the IMEI included.
    return "DeviceInfo(manufacturer=" + this.manufacturer + ", model=" + this.model + ", operatingSystem=" + this.operatingSystem + ", imei=" + this.imei + ')';
  }
}
