/*
 * Builds, parses and copies URLs through a mutable UrlBuilder, and writes URL parts as text.
 * Parsing feeds a string into a fresh builder through UrlParser and then builds a Url. fillBuilder
 * and copyBuilder go the other way, loading a builder field by field from a Url or from another
 * builder. In both copy paths the target gets a new parameters builder of its own rather than the
 * source's. The remaining helpers write the path and query, the authority and the Host value.
 */
package app.http2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import util.ValuesUtils;

public abstract class UrlUtils {
    public static final UrlBuilder newBuilderFromString(String urlString) {
        // 511: every constructor argument takes its default value
        return UrlParser.parseInto(new UrlBuilder(null, null, 0, null, null, null, null, null, false, 511, null), urlString);
    }

    public static final Url parseUrl(String urlString) {
        // Goes from a string to a built Url by way of a fresh builder.
        return newBuilderFromString(urlString).build();
    }

    /**
     * Formats one query pair. A null value gives the bare key and anything else gives key=value:
     * ("a", null) becomes "a" and ("a", "1") becomes "a=1". Nothing is encoded here.
     */
    public static CharSequence formatPair(kotlin.Pair pair) {
        String key = (String) pair.getFirst();
        Object value = pair.getSecond();
        return value == null ? key : key + "=" + value;
    }

    /**
     * Writes the path, then '?', then the query pairs. A non-blank path without a leading slash
     * gets one, so "x" is written as "/x", while a blank path is written as is. The '?' appears
     * when there are parameters or trailingQuery is set, so an empty query can still end in '?'.
     */
    public static final void appendPathAndQuery(Appendable out, String encodedPath, StringValuesBuilder parameters, boolean trailingQuery) throws IOException {
        if (!kotlin.text.StringsKt.isBlank(encodedPath) && !kotlin.text.StringsKt.startsWith(encodedPath, "/", false)) {
            out.append('/');
        }

        out.append(encodedPath);
        if (!parameters.isEmpty() || trailingQuery) {
            out.append("?");
        }

        Iterable entries = (Iterable) parameters.entries();
        ArrayList pairs = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Collection collection;
            String key = (String) entry.getKey();
            List values = (List) entry.getValue();
            // A key with no values is still written, as a pair with a null value, so it renders as
            // just "key" with no '='.
            if (values.isEmpty()) {
                collection = kotlin.collections.CollectionsKt.listOf(kotlin.TuplesKt.to(key, null));
            } else {
                // Each value becomes its own pair, so key "a" with values [1, 2] renders as
                // a=1&a=2.
                collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(values, 10));
                Iterator iterator = values.iterator();

                while (iterator.hasNext()) {
                    String item = (String) iterator.next();
                    collection.add(kotlin.TuplesKt.to(key, item));
                }
            }
            // All keys' pairs are gathered into one list before any are written. The join that
            // follows uses a limit of -1, so no pair is cut off.
            kotlin.collections.CollectionsKt.addAll(pairs, collection);
        }
        // writes the pairs as key=value, separated by '&'
        kotlin.collections.CollectionsKt.joinTo(pairs, out, "&", "", "", -1, "...", pair -> formatPair((kotlin.Pair) pair));
    }

    /**
     * Always includes the port: host "h" with port 8080 gives "h:8080".
     */
    public static final String hostAndPort(Url $this$hostAndPort) {
        return $this$hostAndPort.getHost() + ":" + $this$hostAndPort.getPort();
    }

    /**
     * Worked case: a specified port of 443 on a protocol whose default is 443 gives just the host,
     * while 8443 gives "host:8443". A specified port of 0 also gives just the host.
     */
    public static final String hostHeaderValue(Url $this$hostHeaderValue) {
        // the port is left out when it is unspecified or the protocol's default
        int specifiedPort = $this$hostHeaderValue.getSpecifiedPort();
        if (specifiedPort != 0) {
            if (specifiedPort != $this$hostHeaderValue.getEffectivePort().getDefaultPort()) {
                return hostAndPort($this$hostHeaderValue);
            }
        }

        return $this$hostHeaderValue.getHost();
    }

    /**
     * Appends the user-info part. A null user appends nothing, a user alone gives "user@", and
     * both give "user:password@". A password without a user is dropped.
     */
    public static final void appendAuthority(StringBuilder $this$appendAuthority, String user, String password) {
        if (user != null) {
            $this$appendAuthority.append(user);
            if (password != null) {
                $this$appendAuthority.append(':');
                $this$appendAuthority.append(password);
            }

            $this$appendAuthority.append("@");
        }
    }

    /**
     * Overwrites each field listed below from url and returns the same builder. The query is
     * rebuilt by parsing url's encoded query string into a new parameters builder.
     */
    public static final UrlBuilder fillBuilder(UrlBuilder $this$fillBuilder, Url url) {
        $this$fillBuilder.setProtocol(url.getProtocol());
        $this$fillBuilder.setHost(url.getHost());
        $this$fillBuilder.setPort(url.getPort());
        // Sets the path through the UrlPathUtils helper, whereas copyBuilder assigns encodedPath
        // directly.
        UrlPathUtils.setEncodedPath($this$fillBuilder, url.getEncodedPath());
        $this$fillBuilder.setEncodedUser(url.getEncodedUser());
        $this$fillBuilder.setEncodedPassword(url.getEncodedPassword());
        StringValuesBuilder queryBuilder = ParametersBuilder.create$default(0, 1, null);
        queryBuilder.appendAll(QueryParser.parseQueryString$default(url.getEncodedQuery(), 0, 0, false, 6, null));
        $this$fillBuilder.setParameters(queryBuilder);
        $this$fillBuilder.setEncodedFragment(url.getEncodedFragment());
        $this$fillBuilder.setTrailingQuery(url.getTrailingQuery());
        return $this$fillBuilder;
    }

    /**
     * Starts from an all-default builder, so every field it ends with comes from the Url.
     */
    public static final UrlBuilder newBuilderFromUrl(Url $this$newBuilderFromUrl) {
        return fillBuilder(new UrlBuilder(null, null, 0, null, null, null, null, null, false, 511, null), $this$newBuilderFromUrl);
    }

    /**
     * Copies each field listed below from the other builder into this one and returns this one.
     * The parameters are appended into a new builder, so the two builders do not share one
     * parameters object.
     */
    public static final UrlBuilder copyBuilder(UrlBuilder $this$copyBuilder, UrlBuilder from) {
        $this$copyBuilder.setProtocol(from.getProtocol());
        $this$copyBuilder.setHost(from.getHost());
        $this$copyBuilder.setPort(from.getPort());
        $this$copyBuilder.setEncodedPath(from.getEncodedPath());
        $this$copyBuilder.setEncodedUser(from.getEncodedUser());
        $this$copyBuilder.setEncodedPassword(from.getEncodedPassword());
        StringValuesBuilder queryBuilder = ParametersBuilder.create$default(0, 1, null);
        ValuesUtils.appendAll(queryBuilder, from.getParameters());
        $this$copyBuilder.setParameters(queryBuilder);
        $this$copyBuilder.setEncodedFragment(from.getEncodedFragment());
        $this$copyBuilder.setTrailingQuery(from.getTrailingQuery());
        return $this$copyBuilder;
    }
}
