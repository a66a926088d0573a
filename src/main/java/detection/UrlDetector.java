package detection;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.net.MalformedURLException;
import java.net.URL;

import android.util.Patterns;

/**
 * Producers call {@link #submit(String)} to submit new {@link String} candidates for URLs.
 * Consumers listen to the flow exposed by {@link #getResults()} in order to receive
 * detections.
 */
public final class UrlDetector
        implements Detector2 {

    /**
     * matches() requires the whole input to fit URL_PATTERN, not just a part of it.
     */
    public final boolean isUrl(
            final String input) {

        return Patterns
                .WEB_URL
                .matcher(input)
                .matches();
    }

    @Override
    public void submit(final String input) {

        // Null maps to NoResult, a full pattern match that new URL takes to UrlDetected, and
        // anything else to StringDetected.
        try {
            channel.offer(
                    (input == null)
                            ? Result.NoResult.instance
                            : (isUrl(input))
                            ? new Result.UrlDetected(new URL(input))
                            : new Result.StringDetected(input));
        } catch (MalformedURLException noScheme) {
            // The pattern also matches a host name without a scheme, which new URL rejects.
            channel.offer(new Result.StringDetected(input));
        } catch (Throwable thrown) {
            // Anything else is rethrown unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Flow<Result> getResults() {

        return results;
    }

    public final Channel<Result> channel = ChannelKt.Channel(
            1,
            BufferOverflow.DROP_OLDEST,
            null
    );

    /**
     * The channel, seen only as a Flow by consumers.
     */
    public final Flow<Result> results = FlowKt.receiveAsFlow(channel);

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable propagates as it is.
        throw (T) thrown;
    }
}
