package com.quanorix.commontools.common;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs of the application's files, for other applications to open.
 */
public class URIs {

	/**
	 * The authority is the package name plus ".fileprovider", the FileProvider the application
	 * declares.
	 */
	public static Uri getUriForFile(Context context, String filePath) {
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
	}
}
