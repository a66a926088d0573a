/*
 * Holds the export settings form: a file name field and an add-license checkbox. bindToView finds
 * both views and attaches a text watcher, so every change to the name re-runs validate. validate
 * reports the page valid only while the name is non-empty. The name is saved and restored through
 * state persistence under one key, while the checkbox is only read live. All accessors need
 * bindToView to have run first.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.utilities.StringUtils;

public class ExportSettingsPageFragment extends PageContentFragment {
  public EditText m_fileNameEdit;
  public CheckBox m_addLicenseCheckbox;

  public ExportSettingsPageFragment() {
    setContentLayoutId(R.layout.export_settings_page);
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);

    // setText also fires this watcher, so setFileName and onRestoreState both lead to a fresh
    // validate.
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
      @Override
      public void onTextChanged() {
        ExportSettingsPageFragment.this.validate();
      }
    };

    m_addLicenseCheckbox = (CheckBox) view.findViewById(R.id.add_license);
    m_fileNameEdit = (EditText) view.findViewById(R.id.edit_file_name);
    m_fileNameEdit.addTextChangedListener(textWatcher);
  }

  public void setFileName(String fileName) {
    m_fileNameEdit.setText(fileName);
  }

  public boolean isAddLicenseEnabled() {
    return m_addLicenseCheckbox.isChecked();
  }

  public String getFileName() {
    return m_fileNameEdit.getText().toString();
  }

  @Override
  public void onSaveState(StateWriter<FragmentStateKey> writer) {
    super.onSaveState(writer);

    // Only the file name is persisted; the checkbox state is not written here.
    writer.writeString(FragmentStateKey.EXPORT_SETTINGS_FILE_NAME, getFileName());
  }

  @Override
  public void onRestoreState(StateReader<FragmentStateKey> reader) {
    super.onRestoreState(reader);

    String fileName = reader.readString(FragmentStateKey.EXPORT_SETTINGS_FILE_NAME);
    // Setting the text fires the watcher, so validity is recomputed after a restore.
    m_fileNameEdit.setText(fileName);
  }

  @Override
  public void validate() {
    // For example, an empty field gives false and the page is reported invalid, while "backup"
    // gives true.
    boolean validFileName = !StringUtils.isNullOrEmpty(m_fileNameEdit.getText().toString());
    onValidStateChanged(validFileName);
  }
}
