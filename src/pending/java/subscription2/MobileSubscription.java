package subscription2;

import java.util.Objects;

/**
 * This class represents mobile subscription, single SIM card.
 */
public final class MobileSubscription {
  public final int subscriptionId;

  public final String iccId;

  public final String carrierNetwork;

  public final String currentMcc;

  public final String currentMnc;

  public final boolean isRoaming;

  public final CellularTechnology cellularTechnology;

  public final String phoneNumber;

  public final boolean isEmbedded;

  public MobileSubscription(int subscriptionId,
      String iccId,
      String carrierNetwork,
      String currentMcc,
      String currentMnc,
      boolean isRoaming,
      CellularTechnology cellularTechnology,
      String phoneNumber,
      boolean isEmbedded) {

    this.subscriptionId = subscriptionId;
    this.iccId = iccId;
    this.carrierNetwork = carrierNetwork;
    this.currentMcc = currentMcc;
    this.currentMnc = currentMnc;
    this.isRoaming = isRoaming;
    this.cellularTechnology = cellularTechnology;
    this.phoneNumber = phoneNumber;
    this.isEmbedded = isEmbedded;
  }

  /**
   * Get carrier network name.
   *
   * @return Name of carrier network.
   */
  public String getCarrierNetwork() {
    return carrierNetwork;
  }

  /**
   * Get cellular technology type.
   *
   * @return Current cellular technology type.
   */
  public CellularTechnology getCellularTechnology() {
    return cellularTechnology;
  }

  /**
   * Get current MCC.
   *
   * @return Current MCC.
   */
  public String getCurrentMcc() {
    return currentMcc;
  }

  /**
   * Get current MNC.
   *
   * @return Current MNC.
   */
  public String getCurrentMnc() {
    return currentMnc;
  }

  /**
   * Get Integrated Circuit Card Identifier of cellular subscription.
   *
   * @return ICCID.
   */
  public String getIccId() {
    return iccId;
  }

  /**
   * Get phone number associated to subscription.
   *
   * @return Phone number of subscribed user.
   */
  public String getPhoneNumber() {
    return phoneNumber;
  }

  /**
   * Get subscription ID.
   *
   * @return Subscription ID.
   */
  public int getSubscriptionId() {
    return subscriptionId;
  }

  /**
   * Check if SIM card is embedded.
   *
   * @return true if SIM card is embedded.
   */
  public boolean isEmbedded() {
    return isEmbedded;
  }

  /**
   * Check if device is roaming.
   *
   * @return true if device is roaming.
   */
  public boolean isRoaming() {
    return isRoaming;
  }

  /**
   * Compares all nine fields, nullable strings through Objects.equals. Any field added here must
   * also go into hashCode so equal objects keep equal hashes.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MobileSubscription)) {
      return false;
    }

    MobileSubscription other = (MobileSubscription) obj;
    if (this.subscriptionId != other.subscriptionId) {
      return false;
    }
    if (!Objects.equals(this.iccId, other.iccId)) {
      return false;
    }
    if (!Objects.equals(this.carrierNetwork, other.carrierNetwork)) {
      return false;
    }
    if (!Objects.equals(this.currentMcc, other.currentMcc)) {
      return false;
    }
    if (!Objects.equals(this.currentMnc, other.currentMnc)) {
      return false;
    }
    if (this.isRoaming != other.isRoaming) {
      return false;
    }
    if (this.cellularTechnology != other.cellularTechnology) {
      return false;
    }
    if (!Objects.equals(this.phoneNumber, other.phoneNumber)) {
      return false;
    }
    return this.isEmbedded == other.isEmbedded;
  }

  /**
   * Folds the same nine fields as equals in the same order with multiplier 31. Nullable fields
   * are hashed with a null check, where null contributes 0.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    // Seed is the subscription id itself, e.g. id 7 gives 7 before the first fold.
    int result = Integer.hashCode(subscriptionId);
    result = prime * result + Objects.hashCode(iccId);
    result = prime * result + ((carrierNetwork == null) ? 0 : carrierNetwork.hashCode());
    result = prime * result + Objects.hashCode(currentMcc);
    result = prime * result + Objects.hashCode(currentMnc);
    result = prime * result + Boolean.hashCode(isRoaming);
    result = prime * result + Objects.hashCode(cellularTechnology);
    result = prime * result + Objects.hashCode(phoneNumber);
    result = prime * result + Boolean.hashCode(isEmbedded);

    return result;
  }

  /**
   * Lists every field, phone number and ICCID included.
   */
  @Override
  public String toString() {
    return "MobileSubscription(subscriptionId=" + subscriptionId
        + ", iccId=" + iccId
        + ", carrierNetwork=" + carrierNetwork
        + ", currentMcc=" + currentMcc
        + ", currentMnc=" + currentMnc
        + ", isRoaming=" + isRoaming
        + ", cellularTechnology=" + cellularTechnology
        + ", phoneNumber=" + phoneNumber
        + ", isEmbedded=" + isEmbedded
        + ')';
  }
}
