package accessibility.text;

import android.net.Uri;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.regex.Pattern;

import com.quanorix.utilities.StringUtils;

public abstract class NodeTextExtractor {
	/**
	 * Splits on runs of whitespace together with any dots just before them, so "see example.com.
	 * now" yields "see", "example.com" and "now".
	 */
	public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\" +
			"." +
			"*\\s" +
			"+");

	/**
	 * Gets plain text from node.
	 *
	 * @param nodeInfo node.
	 *
	 * @return plain text or {@code null} if node is empty or has URL text.
	 */
	public static String getPlainText(AccessibilityNodeInfo nodeInfo) {
		String text = nodeInfo.getText() != null ? nodeInfo.getText().toString() : null;
		if (!StringUtils.isNullOrEmpty(text) && Uri.parse(text).getScheme() == null) {
			return text;
		} else {
			return null;
		}
	}

	/**
	 * Extract web URL from node text.
	 *
	 * @param nodeText node text.
	 *
	 * @return extracted web URL or {@code null} if URL not found.
	 */
	public static String extractUrl(String nodeText) {
		// the whole text is not a URL
		if (!StringUtils.isValidUrl(nodeText)
				&& !nodeText.startsWith("file:///")
				&& !nodeText.startsWith("about:")) {
			// parse possible URL embedded in node text.
			String[] nodeTextParts = WHITESPACE_PATTERN.split(nodeText);
			// Reset so that text with no URL part returns null instead of the original text.
			nodeText = null;
			// The first matching part wins and later URLs are ignored.
			for (String nodePart : nodeTextParts) {
				if (StringUtils.isValidUrl(nodePart)
						|| nodePart.startsWith("file:///")
						|| nodePart.startsWith("about:")) {
					nodeText = nodePart;
					break;
				}
			}
		}

		return nodeText != null ? StringUtils.stripTextDirectionCharacters(nodeText) : null;
	}

	/**
	 * Extract web URL from node text.
	 *
	 * @param nodeInfo node information.
	 *
	 * @return extracted web URL or {@code null} if URL not found.
	 */
	public static String getNodeUrl(AccessibilityNodeInfo nodeInfo) {
		CharSequence nodeText = nodeInfo.getText();
		if (!StringUtils.isNullOrEmpty(nodeText)) {
			// The content description is read only when the text is empty, so text without a URL
			// returns null.
			return extractUrl(nodeText.toString());
		} else if (!StringUtils.isNullOrEmpty(nodeInfo.getContentDescription())) {
			return extractUrl(nodeInfo.getContentDescription().toString());
		} else {
			return null;
		}
	}
}
