/*
 * Shows an error dialog for a failed file, application, quarantine or restore operation, described
 * by a problem type and a file name. A caller builds the arguments with createParams, whose keys
 * onRestoreState reads back into m_problem and m_fileName. onSaveState writes the same keys, so
 * the dialog survives being recreated. On attach, the problem type picks the description text, the
 * dialog switches to security-risk styling, and a single OK button closes it.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.fragments.FileManipulationProblemDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.FileManipulationProblemType;

public class FileManipulationProblemDialogController extends AbstractDialogController {

	public FileManipulationProblemDialogFragment m_fragment = new FileManipulationProblemDialogFragment();
	public String m_fileName;
	public FileManipulationProblemType m_problem;

	/**
	 * Writes the problem under FILE_MANIPULATION_PROBLEM and the name under FILE_NAME, the same
	 * keys onRestoreState reads, so these params become the dialog's input.
	 */
	public static StateWriter<ControllerStateKey> createParams(FileManipulationProblemType problemType, String fileName) {
		StateWriter<ControllerStateKey> fileProblemParams = new StateWriter<>();

		fileProblemParams.writeEnum(ControllerStateKey.FILE_MANIPULATION_PROBLEM, problemType);
		fileProblemParams.writeString(ControllerStateKey.FILE_NAME, fileName);

		return fileProblemParams;
	}

	@Override
	public void onAttachToFragment() {
		super.onAttachToFragment();
		// Routes button presses to onFragmentClick below.
		m_fragment.setOnFragmentClickListener(this);

		m_fragment.setProductNameVisible(false);

		// Requires m_problem to be restored beforehand, because switching on a null enum throws
		// NullPointerException. Every listed case uses the common error header and a
		// problem-specific description formatted with m_fileName. For example,
		// REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS with a file name yields the not-enough-rights text
		// naming that file.
		switch (m_problem) {
		case APPLICATION_CANT_BE_REMOVED:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.unremovable_app_description, m_fileName);
			break;
		case REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.remove_file_failed_not_enough_rights_description, m_fileName);
			break;
		case REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.remove_file_failed_external_storage_on_kit_kat_description, m_fileName);
			break;
		case QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_file_failed_external_storage_on_kit_kat_description, m_fileName);
			break;
		case QUARANTINE_FILE_FAILED_FULL_QUARANTINE:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_file_failed_full_quarantine_description, m_fileName);
			break;
		case QUARANTINE_FILE_FAILED_UNKNOWN_REASON:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_file_failed_unknown_reason_description, m_fileName);
			break;
		case QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_app_failed_full_quarantine_description, m_fileName);
			break;
		case QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_app_failed_unknown_reason_description, m_fileName);
			break;
		case RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_restore_failed_external_storage_on_kit_kat_description, m_fileName);
			break;
		case RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_restore_failed_same_file_exists_description, m_fileName);
			break;
		case RESTORATION_FAILED_NOT_ENOUGH_MEMORY:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_restore_failed_full_memory_description, m_fileName);
			break;
		case RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_restore_failed_memory_not_mounted_description, m_fileName);
			break;
		case RESTORATION_FAILED_UNKNOWN_REASON:
			setHeaderText(R.string.common_error);
			m_fragment.setDescription(R.string.quarantine_restore_failed_unknown_reason_description, m_fileName);
			break;
		// Any other problem type leaves the header and description unset, while the mode and OK
		// button below are still applied.
		default:
			break;
		}

		setSecurityRiskMode();

		showBottomButtons(null, CommonButtonBarButtons.BUTTON_OK);
	}

	@Override
	public void onFragmentClick(int buttonCode) {
		// OK only dismisses the dialog; other codes fall through to the base handling.
		if (buttonCode == CommonButtonBarButtons.BUTTON_OK.getCode()) {
			dismissDialog();
		} else {
			super.onFragmentClick(buttonCode);
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		// Reads its own keys before the base restore, mirroring the order in onSaveState.
		m_problem = state.readEnum(ControllerStateKey.FILE_MANIPULATION_PROBLEM, FileManipulationProblemType.class);
		m_fileName = state.readString(ControllerStateKey.FILE_NAME);
		super.onRestoreState(state);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		// Uses the same keys as createParams, so a saved dialog restores exactly what it was
		// opened with.
		state.writeEnum(ControllerStateKey.FILE_MANIPULATION_PROBLEM, m_problem);
		state.writeString(ControllerStateKey.FILE_NAME, m_fileName);
		super.onSaveState(state);
	}

	@Override
	public AbstractDialogFragment getFragment() {
		return m_fragment;
	}

}
