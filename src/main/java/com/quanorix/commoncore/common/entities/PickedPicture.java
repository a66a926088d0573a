package com.quanorix.commoncore.common.entities;

import android.graphics.Bitmap;

/**
 * Picture picked by the user; neither the bitmap nor the path is kept.
 */
@SuppressWarnings("UnusedDeclaration")
public class PickedPicture {

    public PickedPicture(String _profilePicturePath) {
    }

    public PickedPicture(Bitmap _pickedBitmap) {
    }
}
