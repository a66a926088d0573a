/*
 * Bitmap orientation helpers and a photo picking flow. pickAndCropPhoto deletes the temp file and
 * starts an external picker with crop and output extras. When the result comes back,
 * getPickedPhoto tries, in order: a file path from the result data, the content Uri (decoded,
 * passed through DrawableHelper.getScaledBitmapIfLarge with 512, then oriented by EXIF), the temp
 * file named in the "output" extra, and finally a "data" bitmap extra. Orientation correction
 * reads the EXIF orientation tag and applies a rotation or flip through a Matrix.
 */
package com.quanorix.commongui.androidapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.hwspecific.MeizuHelper;
import com.quanorix.commoncore.common.entities.PickedPicture;
import com.quanorix.commongui.gui.helpers.DrawableHelper;
import com.quanorix.commongui.helpers.IntentServicesHelper;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("unused")
public class Photo
{
    /**
     * A scale of -1 mirrors along an axis, so horizontal only gives a scale of (-1, 1). With
     * neither flag set, the matrix is the identity, and Bitmap.createBitmap may return the source
     * bitmap itself.
     */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical)
    {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Bitmap.createBitmap sizes the output to the rotated bounds, so turning a 400x300 bitmap by
     * 90 degrees yields 300x400. The source bitmap is not recycled here.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the bitmap unchanged when exif is null, when the tag is missing (which reads as
     * NORMAL), or for orientations not listed, such as TRANSPOSE and TRANSVERSE.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, ExifInterface exif)
    {
        if (exif != null)
        {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotate(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotate(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotate(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    bitmap = flip(bitmap, true, false);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    bitmap = flip(bitmap, false, true);
                    break;
            }
        }
        return bitmap;
    }

    /**
     * EXIF is read from the content stream, which try-with-resources closes. A null stream or an
     * IOException leaves the bitmap unchanged, and the IOException is only logged.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, Uri photoUri)
    {
        try (InputStream in = ApplicationComponents.getApplicationContext().getContentResolver().openInputStream(photoUri))
        {
            if (in != null)
            {
                ExifInterface ei = new ExifInterface(in);
                bitmap = modifyOrientation(bitmap, ei);
            }
        }
        catch (IOException e)
        {
            Logger.warning(Photo.class, e);
        }
        return bitmap;
    }

    public static PickedPicture getPickedPhoto(ExternalActivityResult result)
    {
        PickedPicture image = null;
        if (result.getData() != null)
        {
            String photoPath = result.getData().replace("file://", "");
            File photoFile = new File(photoPath);

            if (photoFile.exists())
            {
                image = new PickedPicture(photoPath);
            }
            else
            {
                Uri photoUri = result.getIntent().getData();
                if (photoUri != null)
                {
                    try
                    {
                        // Any decoding or scaling failure is logged and leaves image null, so the
                        // later fallbacks still run.
                        Bitmap scaledBitmap = DrawableHelper.getScaledBitmapIfLarge(MediaStore.Images.Media.getBitmap(ApplicationComponents.getApplicationContext().getContentResolver(), photoUri), 512);
                        scaledBitmap = modifyOrientation(scaledBitmap, photoUri);
                        image = new PickedPicture(scaledBitmap);
                    }
                    catch (Exception e)
                    {
                        Logger.error(Photo.class, "getPickedPhoto()", e);
                        image = null;
                    }
                }
            }
        }

        if (image == null)
        {
            // This is the file that pickAndCropPhoto passed to the picker in the "output" extra.
            File tempPickedPhotoFile = getTempFile();
            if (tempPickedPhotoFile.exists())
            {
                image = new PickedPicture(tempPickedPhotoFile.getAbsolutePath());
            }
        }

        if (image == null)
        {
            Bundle bundle = result.getIntent().getExtras();

            // "data" carries a bitmap when the picker honoured "return-data".
            if (bundle != null && bundle.containsKey("data"))
            {
                Bitmap bitmap = (Bitmap)bundle.getParcelable("data");
                if (bitmap != null)
                {
                    image = new PickedPicture(bitmap);
                }
            }
        }
        return image;
    }

    /**
     * Uses a fixed name in the "photo" external files directory, so each pick reuses the same
     * path.
     */
    public static File getTempFile()
    {
        String tempPicturePath = ApplicationComponents.getAndroidApi(Storage.class).getExternalFilesDirectory("photo");
        return new File(tempPicturePath, "tempPickedPhoto.jpg");
    }

    public static void pickAndCropPhoto()
    {
        File tempFile = getTempFile();

        // delete temp file
        if (tempFile.exists())
        {
            tempFile.delete();
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // crop extras are not passed on the Meizu M3s
        if (!MeizuHelper.isSpecificDevice("m3s"))
        {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The intent is built as ACTION_PICK but is sent as GET_CONTENT.
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // On API 24 and later, read access to the Uris the intent carries is granted to the
        // receiving app.
        if (Tools.isEqualOrNewerAndroidVersion(android.os.Build.VERSION_CODES.N))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        IntentServicesHelper.startExternalIntentForResult(intent, 8);
    }
}
