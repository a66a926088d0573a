/*
 * Uploads one license entry as a "UsedLicense" payload through the Task contract. getBuilder
 * targets the stored URL and wraps the output of buildRequestData, which nests the array from
 * buildLicenseData under "Data". execute passes the HTTP response to ResponseParser.parseOrThrow
 * and returns Unit if it does not throw. The seat id is read from AssociationStatus each time the
 * payload is built, while the seat name, endpoint and URL are fixed at construction.
 */
package app.license.sync;

import app.association3.AssociationStatus;
import app.flow8.OperationException;
import app.flow8.Task;
import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Unit;
import java.io.IOException;
import mdm.report.ResponseParser;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicenseDataSender implements Task {

    public final AssociationStatus seatProvider;
    public final String seatName;
    public final LicenseEntry license;
    public final String endpoint;
    public final HttpUrl requestBody;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * The marker argument is ignored; all other values go unchanged to the five-argument
     * constructor.
     */
    public LicenseDataSender(LicenseEntry licenseEntry, String endpoint, HttpUrl httpUrl, AssociationStatus associationStatus, String seatName, DefaultConstructorMarker constructorMarker) {
        this(licenseEntry, endpoint, httpUrl, associationStatus, seatName);
    }

    public final MdmMessageObjectArray buildLicenseData(LicenseEntry.LicenseData licenseData) {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        String seatId = this.seatProvider.getSeatId();
        // A missing seat id is sent as an empty string, so the SeatId key is present in every dict
        // built here.
        if (seatId == null) {
            seatId = "";
        }
        plistDict.addStringProperty("SeatId", seatId);
        plistDict.addStringProperty("LicenseProductName", licenseData.getLicense().getProductName());
        plistDict.addStringProperty("LicensePublicId", licenseData.getLicense().getPublicId());
        // Either the renewal period or, where it applies, the expiration date in seconds
        if (licenseData.getLicense().hasRenewalPeriod()) {
            plistDict.addIntegerProperty("LicenseRenewalPeriod", licenseData.getLicense().getRenewalPeriod());
        } else if (!licenseData.getLicense().isWithoutExpiration() || licenseData.getLicense().isExpirationForced()) {
            plistDict.addIntegerProperty("LicenseExpirationDate", (int) (licenseData.getLicense().getExpirationTime() / 1000));
        }
        // True only for REMOTE activation; any other activation value, including null, reports
        // false.
        plistDict.addBooleanProperty("ActivatedByEra", licenseData.getActivation() == LicenseEntry.Activation.REMOTE);
        plistDict.addLongProperty("ProductCode", licenseData.getLicense().getProductCode());
        plistDict.addStringProperty("SeatName", this.seatName);
        plistDict.addStringProperty("LicenseType", licenseData.getLicense().getLicenseType().toString());
        plistDict.addIntegerProperty("LicenseFlags", licenseData.getLicense().getFlags());
        plistDict.addStringProperty("LicenseModelType", licenseData.getLicense().getModelType());
        plistDict.addStringProperty("LicenseModelStatus", licenseData.getLicense().getModelStatus());
        return plistArray.addObject(plistDict);
    }

    public final MdmMessageObjectDict buildRequestData(LicenseEntry licenseEntry) {
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        // Entries of any other LicenseEntry subtype still send a Data key, which holds the empty
        // array created above.
        if (licenseEntry instanceof LicenseEntry.LicenseData) {
            plistArray = buildLicenseData((LicenseEntry.LicenseData) licenseEntry);
        }
        plistDict.addObject("Data", plistArray);
        return plistDict;
    }

    @Override
    public Request.Builder getBuilder() {
        // The payload is rebuilt on every call, so the seat id is read again each time a request
        // builder is requested.
        return new Request.Builder().url(this.requestBody).n(new PayloadBuilder(this.endpoint).setData(buildRequestData(this.license)).setType("UsedLicense").build());
    }

    @Override
    public int getPriority() {
        return ResultCodes.INSTANCE.getResult6();
    }

    @Override
    public Object execute(Response httpResponse) throws IOException, OperationException {
        // execute returns Unit only after consumeResponse completes without throwing.
        consumeResponse(httpResponse);
        return Unit.INSTANCE;
    }

    public void consumeResponse(Response httpResponse) throws IOException, OperationException {
        ResponseParser.parseOrThrow(httpResponse);
    }

    public LicenseDataSender(LicenseEntry licenseEntry, String endpoint, HttpUrl httpUrl, AssociationStatus associationStatus, String seatName) {
        this.license = licenseEntry;
        this.endpoint = endpoint;
        // requestBody stores the HttpUrl that getBuilder uses as the request URL.
        this.requestBody = httpUrl;
        this.seatProvider = associationStatus;
        this.seatName = seatName;
    }
}
