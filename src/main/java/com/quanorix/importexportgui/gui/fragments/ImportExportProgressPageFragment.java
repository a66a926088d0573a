/*
 * Shows the state of a running import or export through a header, a detail line and an image.
 * showProgressMessage sets the header and a spinner. showErrorMessage sets the header, the detail
 * and an error image. Both go through setStatusImage, which swaps the drawable and starts its
 * animation. The views are looked up in bindToView, so these calls need it to have run first.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;

public class ImportExportProgressPageFragment extends PageContentFragment {
  public TextView m_statusHeader;
  public TextView m_statusDetail;
  public ImageView m_statusImage;

  public ImportExportProgressPageFragment() {
    setContentLayoutId(R.layout.import_export_program_fragment);
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);
    m_statusHeader = (TextView) view.findViewById(R.id.export_status_header);
    m_statusDetail = (TextView) view.findViewById(R.id.export_status_detail);
    m_statusImage = (ImageView) view.findViewById(R.id.export_status_image);
  }

  public void showProgressMessage(int stringId) {
    // The detail line is left untouched, so text from an earlier error stays visible next to the
    // progress header.
    m_statusHeader.setText(stringId);
    setStatusImage(R.drawable.progress_spinner);
  }

  public void showErrorMessage(int titleId, int messageId) {
    m_statusHeader.setText(titleId);
    m_statusDetail.setText(messageId);
    setStatusImage(R.drawable.export_status_error);
  }

  public final void setStatusImage(int resource) {
    // The drawable is set first so the animation starts on the new image.
    m_statusImage.setImageResource(resource);
    GuiHelper.startAnimation(m_statusImage);
  }
}
