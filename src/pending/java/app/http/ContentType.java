/*
 * Maps file names to MIME types by their extension and falls back to text/plain when none matches.
 */
package app.http;

public enum ContentType {
	TEXT_PLAIN("text/plain", ""),
	TEXT_HTML("text/html", ".html"),
	TEXT_CSS("text/css", ".css"),
	IMAGE_JPEG("image/jpeg", ".jpg"),
	IMAGE_PNG("image/png", ".png");

	public String mimeType;
	public String extension;

	ContentType(String mimeType, String extension) {
		this.mimeType = mimeType;
		this.extension = extension;
	}

	public static ContentType[] all() {
		return new ContentType[]{
				TEXT_PLAIN,
				TEXT_HTML,
				TEXT_CSS,
				IMAGE_JPEG,
				IMAGE_PNG
		};
	}

	public static ContentType fromFileName(String fileName) {
		var defaultType = TEXT_PLAIN;
		// Scans values() in declaration order and returns the first case-sensitive suffix match.
		// For example, "index.html" gives TEXT_HTML, while "logo.PNG" and "photo.jpeg" fall
		// through to TEXT_PLAIN.
		for (var contentType : ContentType.values())
			// An empty extension would match every file name.
			if (!contentType.getExtension().isEmpty() && fileName.endsWith(contentType.getExtension()))
				return contentType;
		return defaultType;
	}

	public String getExtension() {
		return this.extension;
	}
}
