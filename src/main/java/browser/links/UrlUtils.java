package browser.links;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UrlUtils {

    public static final Pattern SCHEME_PATTERN = Pattern.compile("https?://");

    public static String stripScheme(String url) {
        Matcher matcher = SCHEME_PATTERN.matcher(url);
        if (matcher.find()) {
            if (matcher.start() == 0) {
                // strip scheme, if it's at the beginning of string
                return matcher.replaceFirst("");
            }
        }
        return url;
    }
}
