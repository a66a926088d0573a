/*
 * Mutable license record whose public fields are filled through static setters, mostly by the
 * nested Builder, which edits one instance and hands it out from build. Flag checks read bits of
 * flags through BitFlags.hasFlag, and isNonExpiring combines a flag bit, the expiry time and the
 * type string. Equality rests on licenseId and sequence. EMPTY is a default-valued instance, and
 * isNotEmpty and toString recognise it by identity. Nested enums give license types and statuses,
 * each labelled with its own name.
 */
package app.license6;

import app.config6.LabeledItem;

import app.flags.BitFlags;

import java.util.Objects;

public class LicenseStatus implements LabeledItem {

	public String publicId;
	public String licenseId;
	public String ownerId;
	public int sequence;
	public long timestampMillis;
	public long expiryMillis;
	public long validUntilMillis;
	public long issuedMillis;
	public long trialEndMillis;

	public String productName;
	public String productLine;

	public String customerName;
	public String contactEmail;

	/**
	 * Defaults to the string TYPE_UNDEFINED, not null; isNonExpiring tests this field for
	 * SUBSCRIPTION.
	 */
	public String type = "TYPE_UNDEFINED";
	public boolean autoRenew;
	public int seats;
	/**
	 * Null until set, so isNfr and isTrial both return false on a default instance.
	 */
	public LicenseType licenseType;

	/**
	 * Like type, starts as a placeholder string, while status below starts null.
	 */
	public String statusName = "STATUS_UNDEFINED";
	public Status status;
	public int flags;

	public boolean enabled;

	public String detail = null;

	/**
	 * Static setters write the field directly with no checks; each Builder with-call goes through
	 * one of them.
	 */
	public static void setOwnerId(LicenseStatus licenseStatus, String ownerId) {
		licenseStatus.ownerId = ownerId;
	}

	public static void setTimestampMillis(LicenseStatus licenseStatus, long timestampMillis) {
		licenseStatus.timestampMillis = timestampMillis;
	}

	public static void setExpiryMillis(LicenseStatus licenseStatus, long expiryMillis) {
		licenseStatus.expiryMillis = expiryMillis;
	}

	public static void setFlags(LicenseStatus licenseStatus, int flags) {
		licenseStatus.flags = flags;
	}

	public static void setLicenseId(LicenseStatus licenseStatus, String licenseId) {
		licenseStatus.licenseId = licenseId;
	}

	public static void setStatus(LicenseStatus licenseStatus, Status status) {
		licenseStatus.status = status;
	}

	public static void setProductName(LicenseStatus licenseStatus, String productName) {
		licenseStatus.productName = productName;
	}

	public static void setStatusName(LicenseStatus licenseStatus, String statusName) {
		licenseStatus.statusName = statusName;
	}

	public static void setType(LicenseStatus licenseStatus, String type) {
		licenseStatus.type = type;
	}

	public static void setProductLine(LicenseStatus licenseStatus, String productLine) {
		licenseStatus.productLine = productLine;
	}

	public static void setValidUntilMillis(LicenseStatus licenseStatus, long validUntilMillis) {
		licenseStatus.validUntilMillis = validUntilMillis;
	}

	public static void setCustomerName(LicenseStatus licenseStatus, String customerName) {
		licenseStatus.customerName = customerName;
	}

	public static void setIssuedMillis(LicenseStatus licenseStatus, long issuedMillis) {
		licenseStatus.issuedMillis = issuedMillis;
	}

	public static void setContactEmail(LicenseStatus licenseStatus, String contactEmail) {
		licenseStatus.contactEmail = contactEmail;
	}

	public static void setPublicId(LicenseStatus licenseStatus, String publicId) {
		licenseStatus.publicId = publicId;
	}

	public static void setLicenseType(LicenseStatus licenseStatus, LicenseType licenseType) {
		licenseStatus.licenseType = licenseType;
	}

	public static void setTrialEndMillis(LicenseStatus licenseStatus, long trialEndMillis) {
		licenseStatus.trialEndMillis = trialEndMillis;
	}

	public static void setSequence(LicenseStatus licenseStatus, int sequence) {
		licenseStatus.sequence = sequence;
	}

	public static void setSeats(LicenseStatus licenseStatus, int sets) {
		licenseStatus.seats = sets;
	}

	public static void setDetail(LicenseStatus licenseStatus, String detail) {
		licenseStatus.detail = detail;
	}

	/**
	 * Initialised during class setup from an empty Builder, so its fields keep their defaults:
	 * type TYPE_UNDEFINED, numbers 0, other references null.
	 */
	public static final LicenseStatus EMPTY = new LicenseStatus.Builder().build();

	public String getDetail() {
		return detail;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getType() {
		return this.type;
	}

	public long getValidUntilMillis() {
		return validUntilMillis;
	}

	public long getIssuedMillis() {
		return issuedMillis;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public String getPublicId() {
		return publicId;
	}

	public LicenseType getLicenseType() {
		return this.licenseType;
	}

	public long getTrialEndMillis() {
		return this.trialEndMillis;
	}

	public int getSeats() {
		return seats;
	}

	/**
	 * Passes mask 8 to BitFlags.hasFlag; hasActiveFlag and isNonExpiring pass 1 and 16 the same
	 * way.
	 */
	public boolean hasOfflineFlag() {
		return BitFlags.hasFlag(flags, 8);
	}

	public boolean isAutoRenew() {
		return this.autoRenew;
	}

	/**
	 * Identity check only: a separately built LicenseStatus with all default values still returns
	 * true here.
	 */
	public boolean isNotEmpty() {
		return EMPTY != this;
	}

	public boolean hasActiveFlag() {
		return BitFlags.hasFlag(flags, 1);
	}

	public boolean isNfr() {
		return this.licenseType == LicenseType.NFR;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// 253402300799000L is 9999-12-31 23:59:59 UTC in milliseconds
	public boolean isNonExpiring() {
		// Any one of three tests suffices, checked left to right: the 16 flag bit, an expiry at or
		// past the constant, or type exactly SUBSCRIPTION. For example, flags 0, expiry 0 and type
		// SUBSCRIPTION gives true.
		return BitFlags.hasFlag(flags, 16) || getExpiryMillis() >= 253402300799000L || "SUBSCRIPTION".equals(getType());
	}

	public boolean isTrial() {
		return this.licenseType == LicenseType.TRIAL;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The LabeledItem label is the product name and its description is the customer name; either
	 * may be null.
	 */
	@Override public String getLabel() {
		return productName;
	}

	@Override
	public String getDescription() {
		return customerName;
	}

	/**
	 * Only licenseId, compared null-safely, and sequence decide equality. For example, two records
	 * with licenseId null and sequence 2 are equal whatever their status or dates.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (o instanceof LicenseStatus) {
			LicenseStatus that = (LicenseStatus) o;
			return Objects.equals(this.licenseId, that.licenseId) && this.sequence == that.sequence;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hash = (publicId != null ? publicId.hashCode() : 0) * 31;
		hash = (hash + (licenseId != null ? licenseId.hashCode() : 0)) * 31 + sequence;

		return hash;
	}

	@Override
	public String toString() {
		// Prints just publicId, licenseId and sequence; the EMPTY instance itself gets a fixed
		// EMPTY marker instead.
		return (this != EMPTY)
				? "ECPLicenseInfo{m_publicId='" + publicId + "', m_licenseId='" + licenseId + "', m_sequence=" + sequence + "}"
				: "ECPLicenseInfo{EMPTY}";
	}

	/**
	 * License kinds, each labelled with its own name; getAll returns a new array in declaration
	 * order.
	 */
	public enum LicenseType {

		FULL_PAID("FULL_PAID"), TRIAL("TRIAL"), NFR("NFR");

		public final String label;

		LicenseType(String label) {
			this.label = label;
		}

		public static LicenseType[] getAll() {
			return new LicenseType[]{FULL_PAID, TRIAL, NFR};
		}
	}

	public long getTimestampMillis() {
		return this.timestampMillis;
	}

	public long getExpiryMillis() {
		return this.expiryMillis;
	}

	public int getFlags() {
		return this.flags;
	}

	public Status getStatus() {
		return status;
	}

	/**
	 * Wraps a single LicenseStatus created with the Builder. build returns that same object every
	 * time, so with-calls made after build still change what was returned.
	 */
	static public class Builder {
		public LicenseStatus license = new LicenseStatus();

		public LicenseStatus build() {
			return license;
		}

		public Builder withOwnerId(String ownerId) {
			setOwnerId(license, ownerId);
			return this;
		}

		public Builder withTimestampMillis(long timestampMillis) {
			setTimestampMillis(license, timestampMillis);
			return this;
		}

		public Builder withExpiryMillis(long expiryMillis) {
			setExpiryMillis(license, expiryMillis);
			return this;
		}

		public Builder withFlags(int flags) {
			setFlags(license, flags);
			return this;
		}

		/**
		 * Uses the instance setter, since enabled has no static setter.
		 */
		public Builder withEnabled(boolean enabled) {
			license.setEnabled(enabled);
			return this;
		}

		public Builder withLicenseId(String licenseId) {
			setLicenseId(license, licenseId);
			return this;
		}

		public Builder withStatusName(String statusName) {
			setStatusName(license, statusName);
			return this;
		}

		public Builder withType(String type) {
			setType(license, type);
			return this;
		}

		public Builder withProductLine(String productLine) {
			setProductLine(license, productLine);
			return this;
		}

		public Builder withValidUntilMillis(long validUntilMillis) {
			setValidUntilMillis(license, validUntilMillis);
			return this;
		}

		public Builder withCustomerName(String customerName) {
			setCustomerName(license, customerName);
			return this;
		}

		public Builder withIssuedMillis(long issuedMillis) {
			setIssuedMillis(license, issuedMillis);
			return this;
		}

		public Builder withContactEmail(String contactEmail) {
			setContactEmail(license, contactEmail);
			return this;
		}

		public Builder withPublicId(String publicId) {
			setPublicId(license, publicId);
			return this;
		}

		public Builder withLicenseType(LicenseType licenseType) {
			setLicenseType(license, licenseType);
			return this;
		}

		public Builder withTrialEndMillis(long trialEndMillis) {
			setTrialEndMillis(license, trialEndMillis);
			return this;
		}

		public Builder withSequence(int sequence) {
			setSequence(license, sequence);
			return this;
		}

		public Builder withStatus(Status status) {
			setStatus(license, status);
			return this;
		}

		public Builder withSeats(int seats) {
			setSeats(license, seats);
			return this;
		}

		/**
		 * Null or blank text, such as three spaces, is ignored, which leaves any earlier detail in
		 * place.
		 */
		public Builder withDetail(String detail) {
			if (detail != null && !detail.isBlank()) {
				setDetail(license, detail);
			}
			return this;
		}

		public Builder withProductName(String productName) {
			setProductName(license, productName);
			return this;
		}
	}

	/**
	 * Validity states labelled with their names; getAll lists all four in declaration order.
	 */
	public enum Status {
		ACTIVE("ACTIVE"), EXTENDED_PERIOD("EXTENDED_PERIOD"), EXPIRED("EXPIRED"), UNKNOWN("UNKNOWN");

		public final String label;

		Status(String label) {
			this.label = label;
		}

		public static Status[] getAll() {
			return new Status[]{ACTIVE, EXTENDED_PERIOD, EXPIRED, UNKNOWN};
		}
	}
}
