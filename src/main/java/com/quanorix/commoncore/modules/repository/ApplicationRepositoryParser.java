/*
 * Turns repository metadata JSON into a list of version and path pairs. parseRepositoryVersions
 * reads the info array and hands each element to parseVersion. parseVersion returns null when
 * Version or Path is missing, and such entries are skipped. A JSON error in the outer document is
 * logged, and an empty list is returned rather than null.
 */
package com.quanorix.commoncore.modules.repository;

import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationRepositoryParser {

    public static String INFO_NODE = "info";
    public static String VERSION_NODE = "Version";
    public static String PATH_NODE = "Path";

    /**
     * Example: {"info":[{"Version":"1.0","Path":"a.apk"},{"Version":"2.0"}]} yields one entry, 1.0
     * with path a.apk, because the second element has no Path.
     */
    public static List<RepositoryVersion> parseRepositoryVersions(String json) {
        List<RepositoryVersion> versions = new ArrayList<>();

        try {
            JSONObject jObject = new JSONObject(json);
            JSONArray info = jObject.getJSONArray(INFO_NODE);

            if (info != null) {
                for (int i = 0; i < info.length(); i++) {
                    RepositoryVersion version = parseVersion((JSONObject) info.get(i));

                    if (version != null) {
                        versions.add(version);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(ApplicationRepositoryParser.class, "parseRepositoryVersions() ex: ", e);
        }

        return versions;
    }

    public static RepositoryVersion parseVersion(JSONObject versionObj) {
        RepositoryVersion version;
        try {
            // getString throws JSONException for a missing key, and the catch turns that into a
            // null result for the caller to skip.
            String str_version = versionObj.getString(VERSION_NODE);
            String str_path = versionObj.getString(PATH_NODE);

            version = new RepositoryVersion(str_version, str_path);
        } catch (JSONException e) {
            Logger.error(ApplicationRepositoryParser.class, "parseVersion() ex: ", e);
            version = null;
        }

        return version;
    }

    public static class RepositoryVersion {
        public String m_version;
        public String m_path;

        public RepositoryVersion(String version, String path) {
            m_version = version;
            m_path = path;
        }

        public String getPath() {
            return m_path;
        }

        public String getVersion() {
            return m_version;
        }
    }
}
