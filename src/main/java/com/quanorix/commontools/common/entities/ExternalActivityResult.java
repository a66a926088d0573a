/*
 * Captures the request code, result code and returned Intent of an activity result in final
 * fields. getData returns the Intent's data string, or null when no Intent came back.
 */
package com.quanorix.commontools.common.entities;

import android.content.Intent;

public class ExternalActivityResult {

  public final int m_requestCode;
  public final int m_resultCode;
  public final Intent m_data;

  public ExternalActivityResult(int requestCode, int resultCode, Intent data) {
    m_requestCode = requestCode;
    m_resultCode = resultCode;
    m_data = data;
  }

  public String getData() {
    return m_data != null ? m_data.getDataString() : null;
  }

  public Intent getIntent() {
    return m_data;
  }

  public int getRequestCode() {
    return m_requestCode;
  }

  public int getResultCode() {
    return m_resultCode;
  }
}
