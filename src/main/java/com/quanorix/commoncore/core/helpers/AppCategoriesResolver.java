/*
 * Sends installed applications to a content-rating server as JSON and writes the returned type,
 * category, maturity and age rating back onto those objects, returning the ones that changed.
 * resolveCategories splits the apps into batches of 100. handleResolveCategories builds each
 * batch's request and retries when the reply is empty. A single-entry reply with resp code 4 makes
 * it adopt the salt the server sent and resend. handleRequest talks to the primary URL and falls
 * back to the backup URL on response code -10. The authentication id is derived from the username,
 * password and salt, and it is recomputed whenever any of them changes.
 */
package com.quanorix.commoncore.core.helpers;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.debug.AppResolverDebugMonitor;
import com.quanorix.commontools.common.Lists;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.ems2.nativeapi.common.CloudAuthenticationHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class AppCategoriesResolver {
    /**
     * Starts at 1234 and is replaced by the salt from a code-4 error reply via setSalt. It is one
     * input to the authentication id.
     */
    public int m_salt = 1234;
    /**
     * Cached result of CloudAuthenticationHelper.computeAuthId. It stays null or empty until both
     * credentials are set.
     */
    public String m_authenticationId;
    public String m_username;
    public String m_password;

    /**
     * Used only when the primary server's response code is -10 and this value is non-empty.
     */
    public String m_backupServerUrl;

    public AppCategoriesResolver() {
    }

    /**
     * One parsed reply object. Keys missing from the reply leave the ints at 0 and packageName at
     * null.
     */
    public static class ResponseEntry {
        public String packageName;
        public int appType;
        public int appCategory;
        public int ageRating;
        public int contentRating;
        public int salt;
        /**
         * Status code from the "resp" key. A lone entry with value 4 marks a salt error in
         * isErrorResponse.
         */
        public int response;

        private ResponseEntry() {
        }
    }

    /**
     * The same connection both uploads the request body and downloads the reply, authenticated
     * with the current id.
     */
    public final NetworkConnection createNetworkConnection(String serverUrl) {
        NetworkConnection.Builder builder = new NetworkConnection.Builder();
        builder.setUrl(serverUrl);
        builder.setMode(NetworkConnection.MODE_DOWNLOAD | NetworkConnection.MODE_UPLOAD);
        builder.setAuthentication(getAuthenticationId());

        return builder.build();
    }

    /**
     * Computed lazily. If the credentials are still missing, this returns the null or empty value
     * unchanged.
     */
    public final String getAuthenticationId() {
        if (StringUtils.isNullOrEmpty(m_authenticationId)) {
            recalculateAuthenticationId();
        }

        return m_authenticationId;
    }

    public final List<ResponseEntry> handleRequest(String request) {
        logRequest(request);
        List<ResponseEntry> responseEntries = new LinkedList<>();
        NetworkConnection smsHttp = null;
        try {
            smsHttp = createNetworkConnection("https://appstore.example/contentRating/2");
            responseEntries = sendRequestToServer(smsHttp, request);
            // The response code is read before close, because it decides whether the backup server
            // is tried.
            int responseCode = smsHttp.getHttpResponse();
            smsHttp.close();
            // Clearing the reference after a normal close leaves the finally block to close the
            // connection only when an exception skipped the normal close.
            smsHttp = null;

            // -10: the primary server did not respond, try the backup one
            if (responseCode == -10 && !StringUtils.isNullOrEmpty(m_backupServerUrl)) {
                smsHttp = createNetworkConnection(m_backupServerUrl);
                // The backup server's entries replace the primary's. The backup's response code is
                // not examined.
                responseEntries = sendRequestToServer(smsHttp, request);
                smsHttp.close();
                smsHttp = null;
            }
        } finally {
            if (null != smsHttp) {
                smsHttp.close();
            }
        }

        return responseEntries;
    }


    public List<InstalledApplication> handleResolveCategories(List<InstalledApplication> apps, String country) {
        List<InstalledApplication> changedApps = new LinkedList<>();
        List<ResponseEntry> responseEntries;

        // Produces an array of objects with id, vS and countryCode, one per app, all sharing the
        // same country.
        JSONStringer req = new JSONStringer();
        try {
            req.array();
            for (InstalledApplication app: apps) {
                req.object()
                        .key("id").value(app.getPackageName())
                        .key("vS").value(app.getVersionString())
                        .key("countryCode").value(country).endObject();
            }
            req.endArray();
        } catch (JSONException e) {
            Logger.error(AppCategoriesResolver.class, "handleResolveCategories() json exception ", e);
        }

        boolean repeat = false;
        // The loop runs at most three passes and repeats only while the last reply list is empty.
        // Empty replies give passes at countdown 3, 2 and 1, then the loop stops, with one-second
        // pauses between passes.
        int attemptCount = 3;
        do {
            if (repeat) {
                try {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    // Interruption restores the thread's flag and abandons further attempts,
                    // returning whatever changes were already applied.
                    Thread.currentThread().interrupt();
                    break;
                }
                catch (Throwable t) {
                    Logger.error(AppCategoriesResolver.class, "handleResolveCategories() ", t);
                }
            }

            responseEntries = handleRequest(req.toString());
            if (isErrorResponse(responseEntries)) {
                // On a salt error, the server-provided salt replaces m_salt, and setSalt
                // recomputes the id so the immediate resend is authenticated with it.
                ResponseEntry entry = responseEntries.get(0);
                setSalt(entry.salt);

                responseEntries = handleRequest(req.toString());
            }

            // If the resend is still an error, no categories are applied. Because an error reply
            // has one entry, it is not empty and does not trigger another pass.
            if (!isErrorResponse(responseEntries)) {
                changedApps = updateAppCategories(apps, responseEntries);
            }

            repeat = responseEntries.isEmpty();
        } while (repeat && --attemptCount > 0);

        return changedApps;
    }

    public final boolean isErrorResponse(List<ResponseEntry> responseEntries) {
        // Exactly one entry with resp equal to 4. A longer list containing a code 4 entry is
        // treated as normal data.
        return responseEntries.size() == 1 && responseEntries.get(0).response == 4;
    }

    public final void logRequest(String request) {
        DebugEventsHelper.logDebugEvent(AppResolverDebugMonitor.class, ">>>Request:\n", request, "\n");
    }

    public final void logResponse(StringBuilder response) {
        DebugEventsHelper.logDebugEvent(AppResolverDebugMonitor.class, ">>>Response:\n", response.toString(), "\n");
    }

    /**
     * Accepts either a top-level array of objects or a single object. After beginArray reads the
     * first element, later loop passes read the remaining objects and then consume END_ARRAY.
     * Other top-level values are skipped. On IOException, including malformed JSON, the entries
     * parsed so far are returned.
     */
    public final List<ResponseEntry> readResponseJson(String jsonText) {
        List<ResponseEntry> list = new LinkedList<ResponseEntry>();
        try {
            JsonReader reader = new JsonReader(new StringReader(jsonText));
            while (reader.hasNext() && reader.peek() != JsonToken.END_DOCUMENT) {
                switch (reader.peek()) {
                    case BEGIN_ARRAY:
                        reader.beginArray();
                        if (reader.hasNext()) {
                            list.add(readResponseEntry(reader));
                        }
                        break;
                    case BEGIN_OBJECT:
                        list.add(readResponseEntry(reader));
                        break;
                    case END_ARRAY:
                        reader.endArray();
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.close();
        } catch (IOException e) {
            Logger.warning(AppCategoriesResolver.class, "readResponseJson() jsonText: ", jsonText, ", ex: ", e);
        }

        return list;
    }

    public final ResponseEntry readResponseEntry(JsonReader reader) throws IOException {
        ResponseEntry responseEntry = new ResponseEntry();
        reader.beginObject();
        while (reader.hasNext() && reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
            // Key names are lowercased before matching, so "ID" and "Resp" are read the same as
            // "id" and "resp".
            String name = StringUtils.toLowerCase(reader.nextName());
            switch (name) {
                case "id":
                    responseEntry.packageName = reader.nextString();
                    break;
                case "resp":
                    responseEntry.response = reader.nextInt();
                    break;
                case "vS":
                    reader.nextInt();
                    break;
                case "ar":
                    responseEntry.ageRating = reader.nextInt();
                    break;
                case "cr":
                    responseEntry.contentRating = reader.nextInt();
                    break;
                case "ac":
                    String ac = reader.nextString();
                    // The value is expected as two dot-separated integers. For example, "3.12"
                    // gives type 3 and category 12. Any other shape, or a non-numeric part, is
                    // logged and leaves both fields at 0.
                    String[] appClass = ac.split("\\.");
                    if (appClass.length == 2) {
                        try {
                            responseEntry.appType = Integer.parseInt(appClass[0]);
                            responseEntry.appCategory = Integer.parseInt(appClass[1]);
                        } catch (NumberFormatException e) {
                            Logger.error(AppCategoriesResolver.class, "readResponseEntry() number format exception ", e);
                        }
                    } else {
                        Logger.error(AppCategoriesResolver.class, "readResponseEntry() invalid apps classification value format");
                    }
                    break;
                case "salt":
                    responseEntry.salt = reader.nextInt();
                    break;
                default:
                    // Unknown keys have their values skipped so the reader stays aligned on the
                    // next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return responseEntry;
    }

    public final void recalculateAuthenticationId() {
        // The id is recomputed only when both credentials are non-empty. Otherwise the previously
        // computed id is kept.
        if (!StringUtils.isNullOrEmpty(m_username) && !StringUtils.isNullOrEmpty(m_password)) {
            m_authenticationId = CloudAuthenticationHelper.computeAuthId(m_username, m_password, m_salt);
        }
    }

    public List<InstalledApplication> resolveCategories(List<InstalledApplication> apps, String country) {
        List<InstalledApplication> changedApps = new LinkedList<>();

        try {
            // For 250 apps this gives three requests, of 100, 100 and 50 apps. Apps from earlier
            // batches are already changed in place if a later batch throws, and those changes are
            // still returned.
            List<List<InstalledApplication>> partitions = Lists.partition(apps, 100);

            for (List<InstalledApplication> partition : partitions) {
                List<InstalledApplication> updateApps = handleResolveCategories(partition, country);
                changedApps.addAll(updateApps);
            }
        } catch (Exception e) {
            Logger.error(AppCategoriesResolver.class, "resolveCategories() ex: ", e);
        }

        return changedApps;
    }

    public final List<ResponseEntry> sendRequestToServer(NetworkConnection connection, String request) {
        // An immutable empty list is returned when the upload fails or the reply body is empty.
        // handleResolveCategories treats that as a reason to retry.
        List<ResponseEntry> responseEntries = Collections.emptyList();
        boolean success = connection.upload(request);
        if (success) {
            StringBuilder response = new StringBuilder();
            connection.download(response);

            logResponse(response);

            if (!StringUtils.isNullOrEmpty(response.toString())) {
                responseEntries = readResponseJson(response.toString());
            }
        }

        return responseEntries;
    }

    public void setBackupServerUrl(String backupServerUrl) {
        m_backupServerUrl = backupServerUrl;
    }

    public void setSalt(int salt) {
        // The id is recomputed right away so the next connection created uses the new salt.
        m_salt = salt;
        recalculateAuthenticationId();
    }

    public final List<InstalledApplication> updateAppCategories(List<InstalledApplication> apps, List<ResponseEntry> responses) {
        List<InstalledApplication> changedApps = new LinkedList<>();
        Map<String, InstalledApplication> appsMap = new HashMap<>();
        for (InstalledApplication app: apps) {
            // Apps are indexed by package name. A duplicate package name keeps only the last app,
            // and reply entries for unknown or empty names are ignored.
            appsMap.put(app.getPackageName(), app);
        }

        for (ResponseEntry response: responses) {
            if (!StringUtils.isNullOrEmpty(response.packageName) && appsMap.containsKey(response.packageName)) {
                InstalledApplication app = appsMap.get(response.packageName);
                InstalledApplication.Type appType = InstalledApplication.Type.valueOf(response.appType);
                InstalledApplication.Category appCategory = InstalledApplication.Category.valueOf(response.appCategory);
                InstalledApplication.Maturity contentRating = InstalledApplication.Maturity.valueOf(response.contentRating);
                int ageRating = response.ageRating;

                // A reply whose only difference is an UNKNOWN category is not treated as a change.
                // When another field does differ, all four values are overwritten, including an
                // UNKNOWN category.
                if (appType != app.getType() ||
                        (appCategory != app.getCategory() && appCategory != InstalledApplication.Category.UNKNOWN) ||
                        contentRating != app.getMaturity() ||
                        ageRating != app.getAgeRating()) {
                    changedApps.add(app);
                    app.setType(appType);
                    app.setCategory(appCategory);
                    app.setMaturity(contentRating);
                    app.setAgeRating(ageRating);
                }
            }
        }

        return changedApps;
    }

    public void updateLicenseInfo(String username, String password) {
        // Changing the credentials recomputes the id immediately. If either one is empty, the old
        // id stays in use.
        m_username = username;
        m_password = password;
        recalculateAuthenticationId();
    }
}
