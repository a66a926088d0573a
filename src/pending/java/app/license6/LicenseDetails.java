/*
 * Plain license record filled from an XML tree by fromXml, with getters and setters for most
 * fields. Public id, name and owner details are always read. Unit counts, expiry, status and
 * product line are read only when the item property is not XmlNode.EMPTY.
 */
package app.license6;

import app.license.DateUtils2;

import xml.XmlNode;

public class LicenseDetails {

	public String publicId;
	public String name;
	public String ownerName;
	public String ownerContact;
	public int usedUnits;
	public int totalUnits;
	public long expiryDate;
	public String licenseKey;
	public int productLine;
	public MessageLevel status;

	public static LicenseDetails fromXml(XmlNode content, String licenseKey) {
		LicenseDetails licenseDetails = new LicenseDetails();
		licenseDetails.publicId = content.getProperty("public_id").getValue();
		licenseDetails.name = content.getProperty("name").getValue();

		XmlNode owner = content.getProperty("owner");
		licenseDetails.ownerName = owner.getProperty("name").getValue();
		licenseDetails.ownerContact = owner.getProperty("contact").getValue();

		XmlNode item = content.getProperty("item");
		XmlNode units = item.getProperty("units");
		// Identity test against XmlNode.EMPTY. When it matches, the counts stay 0, expiryDate
		// stays 0L, status stays null and productLine stays 0.
		if (item != XmlNode.EMPTY) {
			// Integer.valueOf throws NumberFormatException for non-numeric text; for example, used
			// "3" and total "10" give 3 and 10.
			licenseDetails.usedUnits = Integer.valueOf(units.getProperty("used").getValue());
			licenseDetails.totalUnits = Integer.valueOf(units.getProperty("total").getValue());
			// The expiry comes from the top-level expdate node, not from item, though it is only
			// read inside this branch.
			licenseDetails.expiryDate = DateUtils2.parseDateTime(content.getProperty("expdate").getValue());
			// Unknown status labels fall back to ERROR through MessageLevel.fromLabel.
			licenseDetails.status = MessageLevel.fromLabel(item.getProperty("status").getValue());

			licenseDetails.productLine = Integer.valueOf(item.getProperty("product_line").getProperty("id").getValue());
		}
		// The key comes from the caller, not the XML, and is set on both paths.
		licenseDetails.licenseKey = licenseKey;
		return licenseDetails;
	}

	public int getUsedUnits() {
		return usedUnits;
	}

	public long getExpiryDate() {
		return expiryDate;
	}

	public String getName() {
		return name;
	}

	public String getOwnerContact() {
		return ownerContact;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getPublicId() {
		return publicId;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public MessageLevel getStatus() {
		return status;
	}

	public int getTotalUnits() {
		return totalUnits;
	}

	public void setUsedUnits(int usedUnits) {
		this.usedUnits = usedUnits;
	}

	public void setExpiryDate(long expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerContact(String ownerContact) {
		this.ownerContact = ownerContact;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public void setStatus(MessageLevel status) {
		this.status = status;
	}

	public void setTotalUnits(int totalUnits) {
		this.totalUnits = totalUnits;
	}
}
