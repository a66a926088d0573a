/*
 * Holds the external config page's arguments in a map with one "data" key. fromBundle reads them
 * from a Bundle, and equals, hashCode and toString all work on that one value.
 */
package externalconfig.page;

import android.os.Bundle;

import errors.ArgumentErrors;

import java.util.HashMap;

/**
 * Args for an {@link ExternalConfigPage}.
 */
public class ExternalConfigPageArgs {
    /**
     * Raw map keyed by argument name. getData casts the stored value back to String.
     */
    public final HashMap values = new HashMap();

    /**
     * A missing "data" key yields an empty string. A key present with a null value is reported
     * through ArgumentErrors, and the method returns null, so callers must handle a null result.
     */
    public static ExternalConfigPageArgs fromBundle(Bundle bundle) {
        ExternalConfigPageArgs __result = new ExternalConfigPageArgs();
        // The class loader is set before any read, so parcelled values in the bundle unmarshal
        // with this class's loader.
        bundle.setClassLoader(ExternalConfigPageArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            String data;
            data = bundle.getString("data");
            if (data == null) {
                ArgumentErrors.report("Argument \"data\" is marked as non-null but was passed a null value.");
                return null;
            }
            __result.values.put("data", data);
        } else {
            __result.values.put("data", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getData() {
        return (String) values.get("data");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ExternalConfigPageArgs that = (ExternalConfigPageArgs) object;
        // fromBundle always stores "data", so this check only matters for instances whose map was
        // filled directly.
        if (values.containsKey("data") != that.values.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Consistent with equals: equal data gives an equal hash. Null data hashes as 31 (31 * 1 +
        // 0).
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExternalConfigPageArgs{"
                + "data=" + getData()
                + "}";
    }
}
