/*
 * Adds a launcher for the antiphishing dialog to the common GuiTools. It packs the category and
 * URL into controller params and bundles them as extras. It then starts DialogActivity in its own
 * task, naming the controller class in an extra.
 */
package com.quanorix.antiphishinggui.androidapi;

import android.content.Intent;
import android.os.Bundle;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishinggui.AntiphishingDialogController;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.components.ApplicationComponents;

public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools {

	public static void showAntiphishingDialog(AntiphishingResultCategory category, String url) {
		StateWriter<ControllerStateKey> controllerParams =
				AntiphishingDialogController.createControllerParams(category, url);
		
		final Bundle extrasBundle = DialogActivity.bundleControllerParams(controllerParams);
		
		Intent intent = new Intent(ApplicationComponents.getApplicationContext(), DialogActivity.class);
		// NEW_TASK is required to start an activity from the application context rather than an
		// Activity; with MULTIPLE_TASK, a new task can be created on each call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// The controller's Class object goes in as a serializable extra under this key, next to
		// the bundled params.
		intent.putExtra("DETACHED_DIALOG_NAME", AntiphishingDialogController.class);
		intent.putExtras(extrasBundle);

		startActivityInternal(intent);
	}
}
