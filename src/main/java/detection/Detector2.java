package detection;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

/**
 * Classifies submitted strings and publishes the results.
 */
public interface Detector2 {

    /**
     * Submits a new string to the results flow.
     *
     * @param input the string to submit
     */
    void submit(final String input);

    /**
     * The detection results flow. Represents any URLs, or non-URL strings.
     *
     * @return the results flow
     */
    Flow<Result> getResults();

    /**
     * A marker interface whose implementing classes represent result states.
     */
    interface Result {
        /**
         * Singleton result representing no result
         */
        final class NoResult
                implements Result {

            /**
             * All NoResult objects are equal, so comparison need not rely on the shared instance.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                return obj instanceof NoResult;
            }

            @Override
            public int hashCode() {
                // The hash is constant because every NoResult equals every other.
                return 1537344687;
            }

            @Override
            public String toString() {
                return "NoResult";
            }

            /**
             * Shared instance that UrlDetector.submit sends for null input.
             */
            public static final NoResult instance = new NoResult();
        }

        /**
         * Result for a submitted string that is not a URL
         */
        final class StringDetected
                implements Result {

            public final String result;

            public StringDetected(
                    final String result) {

                // getClass() rejects null with NullPointerException, so equals and hashCode can
                // rely on a non-null result.
                result.getClass();
                this.result = result;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof StringDetected)) return false;
                StringDetected that = (StringDetected) o;
                return Intrinsics.areEqual(result, that.result);
            }

            @Override
            public int hashCode() {
                return result.hashCode();
            }

            @Override
            public String toString() {
                return "StringDetected(result=" + result + ')';
            }
        }

        /**
         * Result for a submitted string that is a URL
         */
        final class UrlDetected
                implements Result {

            public final URL url;

            public UrlDetected(
                    final URL url) {

                // Null is rejected here, so hashCode below never dereferences null.
                url.getClass();
                this.url = url;
            }

            public final URL getUrl() {
                return url;
            }

            /**
             * URL.equals may resolve host names, so comparing results can block on the network.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof UrlDetected)) return false;
                UrlDetected urlDetected = (UrlDetected) obj;
                return Intrinsics.areEqual(url, urlDetected.url);
            }

            @Override
            public int hashCode() {
                // URL.hashCode may also perform host name resolution.
                return url.hashCode();
            }

            @Override
            public String toString() {
                return "UrlDetected(url=" + url + ")";
            }
        }
    }
}
