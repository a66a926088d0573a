/*
 * Dialog that asks how to scan an external storage location and sends the choice as commands.
 * createArgs stores the document under PARAM_1. onRestoreState reads it back and passes it to the
 * lazily created ScanOptionsFragment. onAction sends the chosen action and path, then dismisses.
 * The dialog also closes itself when the media it shows is unmounted.
 */
package app.scanui2;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import app.media.MediaEvents;
import app.media.ScanParams;

import app.storage.StorageDocument;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


import app.base3.ProgressFragment;
import app.resources.ids.ResourceIdBlockTwo;

public class ScanPathFragment extends ProgressFragment {

	public StorageDocument scanPath;
	public ScanOptionsFragment scanOptionsFragment;

	public static StateWriter createArgs(StorageDocument scanPath) {
		StateWriter args = new StateWriter();
		args.putObject(FragmentStateKey.PARAM_1, scanPath);
		return args;
	}

	@Override
	public void onRestoreState(StateReader savedInstanceState) {
		super.onRestoreState(savedInstanceState);

		// Reads the PARAM_1 key that createArgs and onSaveState both write.
		scanPath = (StorageDocument) savedInstanceState.getObject(FragmentStateKey.PARAM_1, StorageDocument.class);
		getFragment().setScanPath(scanPath);
	}

	@Override
	public void onSaveState(StateWriter outState) {
		super.onSaveState(outState);

		// A null path writes nothing, so PARAM_1 is absent at the next restore.
		if (scanPath != null) {
			outState.putObject(FragmentStateKey.PARAM_1, scanPath);
		}

	}

	@Override
	public void onAction(int itemId) {
		if (itemId == ResourceIdBlockTwo.scanOptionsPrimaryAction || itemId == ResourceIdBlockTwo.scanOptionsSecondaryAction) {

			// 2 for the primary action, 1 for the secondary one
			int retVal = itemId == ResourceIdBlockTwo.scanOptionsPrimaryAction ? 2 : 1;
			// The action command is sent only while the checkbox is ticked. The path is sent for
			// the primary action either way: primary with the box clear sends only the path, and
			// secondary with the box clear sends nothing.
			if (getFragment().isIncludeChecked()) {
				CommandHelper.send(ScanParams.actionKey, retVal);
			}

			if (retVal == 2) {
				// Requires scanPath to have been set by onRestoreState before the primary action
				// arrives.
				CommandHelper.send(ScanParams.pathKey, scanPath.getPath());
			}

			// Both recognized actions close the dialog; any other item id is ignored and leaves it
			// open.
			dismiss();
		}

	}

	@Override
	public ScanOptionsFragment getFragment() {
		// Created once and reused, so restore, the checkbox read and the path text all use the
		// same page.
		if (scanOptionsFragment == null) {
			scanOptionsFragment = new ScanOptionsFragment();
		}
		return scanOptionsFragment;
	}

	@Handler(declaredIn = MediaEvents.class, key = "EXTERNAL_MEDIA_UNMOUNTED")
	public void onMediaUnmounted(StorageDocument document) {
		if (document != null && document.equals(scanPath)) {//we may be showing dialog for unmounted media
			dismiss();
		}
	}
}
