/*
 * Sends application records to a content-rating web service and turns the answers into
 * CategorizedApplication objects. fetchRatingsBatched splits the input into chunks, and
 * requestRatings builds one JSON array per chunk and retries. fetchRatings posts that array
 * through HttpConnection, with a second URL used for one response code. parseResponse and readItem
 * decode the answer, and mergeRatings matches it to records by path. Each request carries a
 * signature built from clientId, secret and salt; a salt-error answer supplies a new salt and
 * causes one re-signed resend.
 */
package app.shared2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

import app.auth5.HttpConnection;
import app.config6.ListUtils;
import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;
import app.guard.CategorizedApplication.AppCategory;
import app.guard.CategorizedApplication.AppKind;
import app.guard.CategorizedApplication.ContentRating;
import app.modules4.HashUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import com.quanorix.commoncore.core.debug.AppResolverDebugMonitor;

public class ContentRatingClient {
    private static final String CONTENT_RATING_URL = "https://ratings.vendor.example/contentRating/2";
    public String clientId;
    /**
     * Starting salt for the signature; setSalt replaces it, including with the value sent back in
     * a salt-error answer.
     */
    public int salt = 1234;
    public String secret;
    /**
     * Cached signature, recomputed whenever credentials or salt change, and computed lazily in
     * getSignature when empty.
     */
    public String signature;
    /**
     * Optional second endpoint, used only when the first request reports response code -10.
     */
    public String fallbackUrl;

    /**
     * One decoded entry of the service's answer; fields missing from the JSON stay 0 or null.
     */
    public static class ContentRatingResponse {
        public int ageMajor;
        public int ageMinor;
        public int ageRating;
        public int contentRating;
        public String itemId;
        public int responseCode;
        public int salt;
        public int version;

        public ContentRatingResponse() {
        }
    }

    /**
     * Each connection gets a timeout of 6 and the current signature as its auth token. If
     * credentials were never set, that token is null.
     */
    public final HttpConnection createRequest(String str) {
        return new HttpConnection.Builder().url(str).timeout(6).authToken(getSignature()).build();
    }

    /**
     * When clientId or secret is null or empty, any existing signature is left untouched;
     * otherwise both are hashed with the salt through HashUtils.
     */
    public final void computeSignature() {
        if (StringUtils.isNullOrEmpty(this.clientId) || StringUtils.isNullOrEmpty(this.secret)) {
            return;
        }
        this.signature = HashUtils.hashWithCounter(this.clientId, this.secret, this.salt);
    }

    /**
     * Callers in this class pass the JSON request body as countryCode; it is logged, then posted
     * to the fixed URL. If that connection reports -10 and fallbackUrl is set, the same body is
     * posted there and that answer replaces the first. The finally block closes the fallback
     * connection, or the first one if an exception occurs before it was closed.
     */
    public final List<ContentRatingResponse> fetchRatings(String countryCode) {
        HttpConnection request = null;
        logRequest(countryCode);
        List<ContentRatingResponse> responses = new LinkedList<>();
        try {
            request = createRequest(CONTENT_RATING_URL);
            List<ContentRatingResponse> readRatings = readRatings(request, countryCode);
            int fetchResponseCode = request.fetchResponseCode();
            request.disconnect2();
            // The first connection is closed; only a fallback connection is left for the finally block.
            request = null;
            if (fetchResponseCode != -10 || StringUtils.isNullOrEmpty(this.fallbackUrl)) {
                responses = readRatings;
            } else {
                request = createRequest(this.fallbackUrl);
                responses = readRatings(request, countryCode);
            }
            return responses;
        } finally {
            if (request != null) {
                request.disconnect2();
            }
        }
    }

    public final String getSignature() {
        if (StringUtils.isNullOrEmpty(this.signature)) {
            computeSignature();
        }
        return this.signature;
    }

    /**
     * A salt error is a single-entry answer whose resp field is 4. For example,
     * [{"resp":4,"salt":77}] qualifies, while an answer with two entries never does.
     */
    public final boolean isSaltError(List<ContentRatingResponse> list) {
        return list.size() == 1 && list.get(0).responseCode == 4;
    }

    public final void logRequest(String str) {
        Logger.asType(Type.VERBOSE).set(AppResolverDebugMonitor.class).set("Request:\n", str).log("");
    }

    public final void logResponse(StringBuilder sb) {
        Logger.asType(Type.VERBOSE).set(AppResolverDebugMonitor.class).set("Response:\n", sb.toString()).log("");
    }

    /**
     * Reads one JSON object. Keys are lower-cased first, so "vS" and "VS" both reach the vs case,
     * and unknown keys are skipped. The ac value must look like "a.b": "3.12" gives ageMajor 3 and
     * ageMinor 12, while "3" or "x.y" is only logged and leaves both at 0.
     */
    public final ContentRatingResponse readItem(JsonReader jsonReader) throws IOException {
        ContentRatingResponse response = new ContentRatingResponse();
        jsonReader.beginObject();
        while (jsonReader.hasNext() && jsonReader.peek() != JsonToken.END_OBJECT && jsonReader.peek() != JsonToken.END_DOCUMENT) {
            String lowerCase = StringUtils.toLowerCase(jsonReader.nextName());
            switch (lowerCase) {
                case "ac":
                    String[] split = jsonReader.nextString().split("\\.");
                    if (split.length == 2) {
                        try {
                            response.ageMajor = Integer.parseInt(split[0]);
                            response.ageMinor = Integer.parseInt(split[1]);
                            break;
                        } catch (NumberFormatException e) {
                            Logger.asError().set(getClass()).set(e).log("c42012d9785981cf318f18d42a95210c2efebf8b3cb09104ebdc2f69ec44025c");
                            break;
                        }
                    } else {
                        Logger.asType(Type.VERBOSE).set(getClass()).log("057598dcf377f1af08e62c3c7bde317e4348e9da549cd2a16b08a1708a1fd959");
                        break;
                    }
                case "ar":
                    response.ageRating = jsonReader.nextInt();
                    break;
                case "cr":
                    response.contentRating = jsonReader.nextInt();
                    break;
                case "id":
                    response.itemId = jsonReader.nextString();
                    break;
                case "vs":
                    response.version = jsonReader.nextInt();
                    break;
                case "resp":
                    response.responseCode = jsonReader.nextInt();
                    break;
                case "salt":
                    response.salt = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return response;
    }

    /**
     * Accepts a top-level array of objects or a single object. On BEGIN_ARRAY the array is entered
     * and its first object read at once; later objects are read through BEGIN_OBJECT, and other
     * values are skipped. On an IOException, such as malformed JSON, the error is logged and the
     * entries read so far are returned.
     */
    public final List<ContentRatingResponse> parseResponse(String str) {
        List<ContentRatingResponse> responses = new LinkedList<>();
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(str));
            while (jsonReader.hasNext()) {
                JsonToken peek = jsonReader.peek();
                JsonToken jsonToken = JsonToken.END_DOCUMENT;
                if (peek == jsonToken) {
                    break;
                }
                switch (jsonReader.peek()) {
                    case BEGIN_ARRAY:
                        jsonReader.beginArray();
                        responses.add(readItem(jsonReader));
                        break;
                    case BEGIN_OBJECT:
                        responses.add(readItem(jsonReader));
                        break;
                    case END_ARRAY:
                        jsonReader.endArray();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.close();
        } catch (IOException e) {
            Logger.asError().set(getClass()).set(e).set("jsonText", str).log("readResponseJson() failed");
        }
        return responses;
    }

    /**
     * Returns an empty list when the upload fails or the downloaded body is empty; otherwise the
     * body is logged and parsed. The second parameter is the text that gets uploaded.
     */
    public final List<ContentRatingResponse> readRatings(HttpConnection request, String response) {
        List<ContentRatingResponse> responses = Collections.emptyList();
        if (request.uploadString(response)) {
            StringBuilder sb = new StringBuilder();
            request.downloadString(sb);
            logResponse(sb);
            responses = !StringUtils.isNullOrEmpty(sb.toString()) ? parseResponse(sb.toString()) : Collections.emptyList();
        }
        return responses;
    }

    /**
     * Sends at most 100 records per request, so 250 records go out as 100, 100 and 50. The second
     * argument becomes each item's countryCode. An exception in any chunk is logged and ends the
     * loop, and results from earlier chunks are kept.
     */
    public List<CategorizedApplication> fetchRatingsBatched(List<ApplicationRecord> applications, String secret) {
        List<CategorizedApplication> result = new LinkedList<>();
        try {
            Iterator<List<ApplicationRecord>> it = ListUtils.partition(applications, 100).iterator();
            while (it.hasNext()) {
                result.addAll(requestRatings(it.next(), secret));
            }
        } catch (Exception e) {
            Logger.asError().set(getClass()).set(e).log("3562d9db1ec20338ded1c450c1831e07a11e5e79aa1647654a3acc9b53ca61dc");
        }
        return result;
    }

    /**
     * Recomputes the signature at once; if either value is empty, the old signature stays.
     */
    public void setCredentials(String str, String str2) {
        this.clientId = str;
        this.secret = str2;
        computeSignature();
    }

    public void setFallbackUrl(String str) {
        this.fallbackUrl = str;
    }

    /**
     * Recomputes the signature with the new salt, but only if credentials are present.
     */
    public void setSalt(int salt) {
        this.salt = salt;
        computeSignature();
    }

    /**
     * Builds a JSON array with one object per record: id from getPath, vS from getSharedUserId,
     * and the shared countryCode.
     */
    public List<CategorizedApplication> requestRatings(List<ApplicationRecord> applications, String str) {
        List<CategorizedApplication> result = new LinkedList<>();
        JSONStringer jSONStringer = new JSONStringer();
        try {
            jSONStringer.array();
            for (ApplicationRecord applicationRecord : applications) {
                jSONStringer.object().key("id").value(applicationRecord.getPath()).key("vS").value(applicationRecord.getSharedUserId()).key("countryCode").value(str).endObject();
            }
            jSONStringer.endArray();
        } catch (JSONException e) {
            Logger.asError().set(getClass()).set(e).log("3e075e1e702fa7d95cfd68cbcbb136c4cdb03d31cf95f7c882bae3af9db942fa");
        }
        // Runs up to three rounds. A round whose final answer is empty waits one second and tries
        // again, so three empty answers in a row end with an empty result.
        boolean retry = false;
        int attempts = 3;
        do {
            if (retry) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Logger.asError().set(getClass()).set(e).log("61d61b01e176910f86d276c667e9bed72f9c4c87c2ca886fbc2bfa8e8c3275c6");
                }
            }
            List<ContentRatingResponse> fetchRatings = fetchRatings(jSONStringer.toString());
            // On a salt error, the salt the server sent is adopted and the request is resent once
            // with the new signature. If that fails the same way, nothing is merged, and because
            // the answer is non-empty the loop ends with an empty result.
            if (isSaltError(fetchRatings)) {
                setSalt(fetchRatings.get(0).salt);
                fetchRatings = fetchRatings(jSONStringer.toString());
            }
            if (!isSaltError(fetchRatings)) {
                result = mergeRatings(applications, fetchRatings);
            }
            retry = fetchRatings.isEmpty();
        } while (retry && --attempts > 0);
        return result;
    }

    /**
     * Indexes fresh CategorizedApplication wrappers by record path, then fills in each one named
     * by a response id: ageMajor sets the kind, ageMinor the category, contentRating the rating
     * and ageRating the rank. Records without a matching response are left out, and responses with
     * an empty or unknown id are ignored. A repeated path keeps only the later record, and a
     * repeated id adds the same object twice.
     */
    public final List<CategorizedApplication> mergeRatings(List<ApplicationRecord> applications, List<ContentRatingResponse> list) {
        List<CategorizedApplication> result = new LinkedList<>();
        HashMap hashMap = new HashMap();
        for (ApplicationRecord applicationRecord : applications) {
            hashMap.put(applicationRecord.getPath(), new CategorizedApplication(applicationRecord));
        }
        for (ContentRatingResponse response : list) {
            if (!StringUtils.isNullOrEmpty(response.itemId) && hashMap.containsKey(response.itemId)) {
                CategorizedApplication categorizedApplication = (CategorizedApplication) hashMap.get(response.itemId);
                AppKind kind = CategorizedApplication.AppKind.fromValue(response.ageMajor);
                AppCategory category = CategorizedApplication.AppCategory.fromValue(response.ageMinor);
                ContentRating rating = CategorizedApplication.ContentRating.fromValue(response.contentRating);
                int rank = response.ageRating;
                categorizedApplication.setType(kind);
                categorizedApplication.setCategory(category);
                categorizedApplication.setContentRating(rating);
                categorizedApplication.setRank(rank);
                result.add(categorizedApplication);
            }
        }
        return result;
    }
}
