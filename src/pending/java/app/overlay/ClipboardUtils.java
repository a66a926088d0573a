/*
 * Reads the first item of the primary clip when it is plain text and returns it with all
 * whitespace removed, falling back to an empty string; hasClipboardText builds on this.
 */
package app.overlay;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public abstract class ClipboardUtils {
	public static String getClipboardText() {
		String str = "";
		try {
			ClipboardManager clipboardManager = (ClipboardManager) ApplicationComponents.getApplicationContext().getSystemService("clipboard");
			if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
				ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
				if (itemAt.getText() != null) {
					str = itemAt.getText().toString();
				}
				// Example: " ab c\n" becomes "abc", and an item with null text yields "".
				return str.trim().replaceAll("\\s", "");
			}
		} catch (Throwable e) {
			Logger.error(PhotoUtils.class, "4c3febf0516a8d300c4eb76244da52167d6abcabf127b3389d1a51efafaa2395", e);
		}
		return str;
	}

	public static boolean hasClipboardText() {
		return !StringUtils.isNullOrEmpty(getClipboardText());
	}
}
