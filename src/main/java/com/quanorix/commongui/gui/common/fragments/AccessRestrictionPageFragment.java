/*
 * Edit page that can cover its content with a read-only overlay, looked up in the root saved by
 * bindToView.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

import com.quanorix.commoncore.R;

public abstract class AccessRestrictionPageFragment extends EditPageFragment
{
  public View m_root;

  // ---------------- PageContentFragment ----------------

  @Override
  public void bindToView(View root)
  {
    super.bindToView(root);
    m_root = root;
  }

  // ---------------- AccessRestrictionPageFragment ----------------

  public final View getReadOnlyOverlayView()
  {
    // Looked up on every call; needs bindToView to have run first.
    return m_root.findViewById(R.id.screen_read_only_overlay);
  }

  public void setReadOnlyOverlayVisible(boolean visible)
  {
    View overlay = getReadOnlyOverlayView();
    // Layouts without the overlay view are left unchanged.
    if(overlay!=null){
      overlay.setVisibility(visible?View.VISIBLE:View.GONE);
    }
  }
}
