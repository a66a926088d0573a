/*
 * Launches a system image picker and turns its result into a ContentSource, straightening bitmaps
 * by their EXIF orientation. The picker is pointed at a fixed temporary file in the external photo
 * directory, which loadPickedImage also checks as a fallback, so launchPhotoPicker deletes it
 * before each pick. The flip and rotate helpers build new bitmaps through a transform matrix.
 */
package app.overlay;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import app.data.ActivityResultInfo;
import com.quanorix.commoncore.androidapi.hwspecific.MeizuHelper;
import app.guard.ContentSource;
import com.quanorix.logger.Logger;
import app.market.IntentLauncher;
import storage2.StoragePaths;
import app.support2.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class PhotoUtils {
	public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
		Matrix matrix = new Matrix();
		float scaleY = 1.0f;
		float scaleX = horizontal ? -1.0f : 1.0f;
		if (vertical) {
			scaleY = -1.0f;
		}
		matrix.preScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Tries sources in order: the result data string as an existing file path, then the URI
	 * decoded, scaled to 512 and rotated by EXIF, then the temporary file, then a bitmap in the
	 * "data" extra. Returns null if none of them yields content.
	 */
	public static ContentSource loadPickedImage(ActivityResultInfo activityResultInfo) {
		ContentSource contentSource;
		if (activityResultInfo.getDataString() != null) {
			// Stripping the file scheme turns a file URI into a plain path; content URIs fail the
			// exists check and fall through to decoding.
			String path = activityResultInfo.getDataString().replace("file://", "");
			if (new File(path).exists()) {
				contentSource = new ContentSource(path);
			} else {
				Uri data = activityResultInfo.getData().getData();
				if (data != null) {
					try {
						contentSource = new ContentSource(correctOrientationFromUri(BitmapUtils.scaleDownTo(MediaStore.Images.Media.getBitmap(ApplicationComponents.getApplicationContext().getContentResolver(), data), 512), data));
					} catch (Exception e) {
						Logger.error(PhotoUtils.class, "2fba8fbb45c6fdef0ee6b2844712041ae4aa0b4dea85ed7124a388248324272e", e);
						contentSource = null;
					}
				} else {
					contentSource = null;
				}
			}
		} else {
			contentSource = null;
		}
		if (contentSource == null) {
			File tempPhotoFile = getTempPhotoFile();
			if (tempPhotoFile.exists()) {
				contentSource = new ContentSource(tempPhotoFile.getAbsolutePath());
			}
		}
		if (contentSource == null) {
			Bundle extras = activityResultInfo.getData().getExtras();
			if (extras != null && extras.containsKey("data")) {
				Bitmap bitmap = (Bitmap) extras.getParcelable("data");
				if (bitmap != null) {
					contentSource = new ContentSource(bitmap);
				}
			}
		}
		return contentSource;
	}

	public static File getTempPhotoFile() {
		return new File(((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getExternalFilesPathFor("photo"), "tempPickedPhoto.jpg");
	}

	public static Bitmap correctOrientationFromUri(Bitmap bitmap, Uri uri) {
		// Reads EXIF from a fresh stream of the same URI, which try-with-resources closes. A null
		// stream or an I/O error returns the bitmap as given.
		try (InputStream inputStream = ApplicationComponents.getApplicationContext().getContentResolver().openInputStream(uri)) {
			return inputStream != null ? applyExifOrientation(bitmap, new ExifInterface(inputStream)) : bitmap;
		} catch (IOException ignored) {
			return bitmap;
		}
	}

	/**
	 * EXIF values: 2 flips horizontally, 3 rotates 180, 4 flips vertically, 6 rotates 90 and 8
	 * rotates 270. Any other value, including 1 and the transposed values 5 and 7, returns the
	 * bitmap unchanged.
	 */
	public static Bitmap applyExifOrientation(Bitmap bitmap, ExifInterface exifInterface) {
		if (exifInterface != null) {
			int orientation = exifInterface.getAttributeInt("Orientation", 1);
			if (orientation != 2) {
				if (orientation == 3) {
					return rotateBitmap(bitmap, 180.0f);
				}
				if (orientation != 4) {
					if (orientation == 6) {
						return rotateBitmap(bitmap, 90.0f);
					}
					if (orientation == 8) {
						return rotateBitmap(bitmap, 270.0f);
					}
				} else {
					return flipBitmap(bitmap, false, true);
				}
			} else {
				return flipBitmap(bitmap, true, false);
			}
		}
		return bitmap;
	}

	public static void launchPhotoPicker() {
		File tempPhotoFile = getTempPhotoFile();
		// Deleting the old file keeps a stale image from being picked up by the temp-file fallback
		// in loadPickedImage.
		if (tempPhotoFile.exists()) {
			tempPhotoFile.delete();
		}
		Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The crop extras, which ask for a 256 by 256 square, are skipped on one device model.
		if (!MeizuHelper.isSpecificDevice("m3s")) {
			intent.putExtra("crop", "true");
			intent.putExtra("outputX", 256);
			intent.putExtra("outputY", 256);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("output", Uri.fromFile(tempPhotoFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.setAction("android.intent.action.GET_CONTENT");
		// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
		intent.addFlags(1);
		IntentLauncher.startViaServiceActivity(intent, 8);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
