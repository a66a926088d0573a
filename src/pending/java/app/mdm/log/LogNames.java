/*
 * Maps log records and transfer clients to short text names. describeRecord tests the client's
 * runtime type in a fixed order and returns the first match. For log records it hands off to
 * logNameOf. logNameOf first turns the record's class into an index, then turns that index into a
 * fixed name.
 */
package app.mdm.log;

import app.logs.AntivirusScanLog;
import app.logs.BaseLog;
import app.logs.DatabaseUpdateLog;
import app.logs.ExclusionHitsLog;
import app.logs.ThreatLog;

import app.quarantine3.DetectionEntry;

import network.request.BaseRequest;
import network.request.ProfileRequest;

import transfer.SimpleTransferClient;
import transfer.TransferClient;
import transfer.TypedTransferClient;

import com.quanorix.utilities.StringUtils;

import app.webcontrol.AvLogRequest;

public abstract class LogNames {
    /**
     * Any unlisted type gets index -1 and so "undefined", and so does null, because instanceof is
     * false for null. DatabaseUpdateLog is reported as "EventLog", not under its own class name.
     */
    public static String logNameOf(BaseLog record) {
        int kind;
        if(record instanceof AntivirusScanLog) {
            kind = 0;
        } else if(record instanceof ThreatLog) {
            kind = 1;
        } else if(record instanceof DatabaseUpdateLog) {
            kind = 2;
        } else if(record instanceof ExclusionHitsLog) {
            kind = 3;
        } else {
            kind = -1;
        }

        switch(kind) {
            case 0: {
                return "ScanLog";
            }
            case 1: {
                return "ThreatLog";
            }
            case 2: {
                return "EventLog";
            }
            case 3: {
                return "ExclusionHitsAggregatedLog";
            }
            default: {
                return "undefined";
            }
        }
    }

    /**
     * The checks run in order, so a client matching several types gets the first name; for
     * example, a TypedTransferClient that is also a BaseLog gets the typed name. "missing", or the
     * BaseRequest message type, is returned only when no later check matches.
     */
    public static String describeRecord(TransferClient client) {
        String name = "missing";
        if(client instanceof BaseRequest) {
            name = ((BaseRequest)client).getMessageType();
        }

        if(client instanceof TypedTransferClient) {
            // Keeps only the first three characters of the type code, so substring throws if the
            // code is shorter than three. For example, code "ABCDE" with subject kind "X" gives
            // "ABC_X".
            return StringUtils.format(false, "%s_%s", new Object[]{((TypedTransferClient)client).getTypeCode().substring(0, 3), ((TypedTransferClient)client).getSubject().getKind()});
        }

        if(client instanceof BaseLog) {
            return LogNames.logNameOf(((BaseLog)client));
        }

        if(client instanceof SimpleTransferClient) {
            return ((SimpleTransferClient)client).getValue();
        }

        if(client instanceof ProfileRequest) {
            return "DownloadProfile";
        }

        if(client instanceof AvLogRequest) {
            return "DorleNorLog";
        }

        return client instanceof DetectionEntry ? ((DetectionEntry)client).getDetection().getCategory() : name;
    }
}
