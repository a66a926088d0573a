/*
 * Maps a type string and an id string to an MdmInfo. A null or empty type, or "MDM", gives
 * ON_PREMISE; "CloudMDM" gives CLOUD; any other type gives UNKNOWN. The id is converted with
 * StringUtils.toInt using 0 as the default.
 */
package mdm.settings;

import app.command4.MdmInfo;
import com.quanorix.utilities.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MdmInfoFactory {

    public static final MdmInfoFactory INSTANCE = new MdmInfoFactory();

    public static final MdmInfo createMdmInfo(String type, String id) {
        MdmInfo.Type mdmType = MdmInfo.Type.UNKNOWN;
        if (!StringUtils.isNullOrEmpty(type) && !Intrinsics.areEqual("MDM", type)) {
            if (Intrinsics.areEqual("CloudMDM", type)) {
                mdmType = MdmInfo.Type.CLOUD;
            }
        } else {
            mdmType = MdmInfo.Type.ON_PREMISE;
        }

        int mdmId = StringUtils.toInt(id, 0);
        return new MdmInfo(mdmType, mdmId);
    }
}
