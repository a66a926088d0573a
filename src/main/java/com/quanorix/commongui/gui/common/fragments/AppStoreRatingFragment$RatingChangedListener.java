/*
 * Callback that receives a rating value whenever the rating changes.
 */
package com.quanorix.commongui.gui.common.fragments;

public interface AppStoreRatingFragment$RatingChangedListener
{
    void onRatingChanged( int rating );
}
