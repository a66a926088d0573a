/*
 * Progress-style page that shows a message about a failed file operation, such as removal,
 * quarantine or restoration, for one file name. The error code and file name travel in the state
 * built by createArguments. onRestoreState reads them back and onSaveState writes them again.
 * initFragment picks a message resource from the code and fills in the file name. MENU_ITEM_01
 * dismisses the problem, and other actions go to the superclass.
 */
package app.base3;

import com.quanorix.commongui.common.ControllerStateKey;

import app.data.BackupErrorCode;
import app.resid.ResourceIds;
import app.ui8.FormattedMessageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class FileProblemFragment extends ProgressFragment {
	public FormattedMessageFragment dialogModel;
	public BackupErrorCode problem;
	public String fileName;

	public FileProblemFragment() {
		this.dialogModel = new FormattedMessageFragment();
	}

	/**
	 * Uses the same two keys that onRestoreState reads. For example, a full-quarantine error with
	 * a file name produces a message about that file.
	 */
	public static StateWriter createArguments(BackupErrorCode problem, String fileName) {
		StateWriter arguments = new StateWriter();
		arguments.putObject(ControllerStateKey.FILE_MANIPULATION_PROBLEM, problem);
		arguments.writeString(ControllerStateKey.FILE_NAME, fileName);
		return arguments;
	}

	@Override
	public void onRestoreState(StateReader settings) {
		// initFragment switches on problem, so the value must be set here before the fragment is
		// built. A null value makes that switch throw.
		problem = (BackupErrorCode)settings.getObject(ControllerStateKey.FILE_MANIPULATION_PROBLEM, BackupErrorCode.class);
		fileName = settings.readString(ControllerStateKey.FILE_NAME);
		super.onRestoreState(settings);
	}

	@Override
	public void onSaveState(StateWriter settings) {
		settings.putObject(ControllerStateKey.FILE_MANIPULATION_PROBLEM, problem);
		settings.writeString(ControllerStateKey.FILE_NAME, fileName);
		super.onSaveState(settings);
	}

	@Override
	public void onAction(int menuActionId) {
		if(menuActionId == MenuActions.MENU_ITEM_01.getId()) {
			dismissProblem();
		} else {
			super.onAction(menuActionId);
		}

	}

	@Override
	public void initFragment() {
		super.initFragment();
		// Sends the dialog's clicks to this controller.
		dialogModel.setClickListener(this);
		dialogModel.setHeaderVisible(false);
		// Each listed code shows the same title and a message specific to that code, formatted
		// with fileName. For example, RESTORATION_FAILED_NOT_ENOUGH_MEMORY selects
		// restorationFailedNotEnoughMemory. A code that is not listed leaves the title and message
		// unset but still gets the option below.
		switch(problem) {
			case APPLICATION_CANT_BE_REMOVED:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.applicationCantBeRemoved, fileName);
				break;
			case REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.removalFailedNotEnoughPermissions, fileName);
				break;
			case REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.removalFailedFileOnExternalStorage, fileName);
				break;
			case QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.quarantineFileFailedFileOnExternalStorage, fileName);
				break;
			case QUARANTINE_FILE_FAILED_FULL_QUARANTINE:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.quarantineFileFailedFullQuarantine, fileName);
				break;
			case QUARANTINE_FILE_FAILED_UNKNOWN_REASON:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.quarantineFileFailedUnknownReason, fileName);
				break;
			case QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.quarantineBackupApplicationFailedFullQuarantine, fileName);
				break;
			case QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.quarantineBackupApplicationFailedUnknownReason, fileName);
				break;
			case RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.restorationFailedFileOnExternalStorage, fileName);
				break;
			case RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.restorationFailedFileWithSameNameAlreadyExists, fileName);
				break;
			case RESTORATION_FAILED_NOT_ENOUGH_MEMORY:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.restorationFailedNotEnoughMemory, fileName);
				break;
			case RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.restorationFailedExternalMemoryNotMounted, fileName);
				break;
			case RESTORATION_FAILED_UNKNOWN_REASON:
				showMessage(ResourceIds.fileProblemTitle);
				dialogModel.setFormattedMessage(ResourceIds.restorationFailedUnknownReason, fileName);
				break;
			default:
				break;
		}

		// Runs for every code, including unlisted ones, and offers MENU_ITEM_01, which onAction
		// turns into dismissProblem.
		showEmpty();
		showOptions(null, MenuActions.MENU_ITEM_01);
	}

	@Override
	public AbstractPageFragment getFragment() {
		return dialogModel;
	}
}
