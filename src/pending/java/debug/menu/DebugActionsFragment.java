/*
 * Debug page controller that injects test remote commands and app-control rules. onAction checks
 * the clicked item id and builds a message dictionary for the matching command. It sends that
 * dictionary through the same event used for received remote commands, then always passes the id
 * on to the parent. DebugMenuView supplies the page content and its buttons.
 */
package debug.menu;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import java.util.List;

import com.quanorix.framework.commands.CommandHelper;
import app.remote.commands.RemoteCommand;
import app.remote.events.RemoteCommandEvents;
import app.remote.events.RemoteEvents;
import app.resid.ResourceIds;
import app.rules.ApplicationInfo2;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import settings.SettingKey;
import settings.SettingsFacade;
import settings.appcontrol.AppControlSettings;

public class DebugActionsFragment extends PageController
{

	/**
	 * There is one view instance per controller; getFragment returns it and onAttachToFragment
	 * binds it.
	 */
	public final DebugMenuView menuView = new DebugMenuView();

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		setTitleRes(ResourceIds.debugMenuTitle);
		// Binding runs after the parent attach and the title setup.
		menuView.bindTo(this);
	}

	@Override
	public void onAction(int itemId)
	{

		if (itemId == R.id.activateButton)
		{
			MdmMessageObjectDict data = new MdmMessageObjectDict();
			// getBytes uses the platform default charset, and the raw bytes are handed to
			// addBase64Data.
			data.addBase64Data("DeploymentToken", "DEPLOYMENT_TOKEN_PLACEHOLDER".getBytes());
			CommandHelper.send(RemoteCommandEvents.commandReceived, createCommand("Activate", data));
		}
		else if (itemId == R.id.onDemandScanButton)
		{
			MdmMessageObjectDict data = new MdmMessageObjectDict();
			// Sends ScanProfile 1 with CleaningEnabled set to false.
			data.addIntegerProperty("ScanProfile", 1);
			data.addBooleanProperty("CleaningEnabled", false);
			CommandHelper.send(RemoteCommandEvents.commandReceived, createCommand("OnDemandScan", data));
		}
		else if (itemId == R.id.messageButton)
		{
			MdmMessageObjectDict data = new MdmMessageObjectDict();
			data.addStringProperty("Title", "Message from Jordan");
			data.addStringProperty("Text", "Lunch Time!!");
			CommandHelper.send(RemoteCommandEvents.commandReceived, createCommand("Message", data));
		}
		else if (itemId == R.id.sirenButton)
		{
			// The Siren command carries an empty dictionary.
			MdmMessageObjectDict data = new MdmMessageObjectDict();
			CommandHelper.send(RemoteCommandEvents.commandReceived, createCommand("Siren", data));
		}
		else if (itemId == R.id.cancelButton)
		{
			// Cancel sends the pending-command event with no command object or payload.
			CommandHelper.send(RemoteEvents.pendingCommand);
		}
		else if (itemId == R.id.appRulesButton)
		{
			// Adds two fixed apps to the required app-control rules. Each tap calls addListItem
			// again with newly built objects.
			ApplicationInfo2 app1 = new ApplicationInfo2("com.socialnmobile.dictapps.notepad.color.note",
					"ColorNote Notepad Notes", "https://play.google.com/store/apps/details?id=com.socialnmobile.dictapps.notepad.color.note");
			ApplicationInfo2 app2 = new ApplicationInfo2("com.gau.go.launcherex.gowidget.timer", "Timer",
					"https://play.google.com/store/apps/details?id=com.gau.go.launcherex.gowidget.timer");

			SettingKey<List<ApplicationInfo2>> settingKey = AppControlSettings.appControlRequiredRules;
			SettingsFacade.addListItem(settingKey, app1);
			SettingsFacade.addListItem(settingKey, app2);
		}

		// Runs for every id, including the handled ones, so the parent also sees each action.
		super.onAction(itemId);

	}

	/**
	 * Wraps a command name and payload, using the current time in milliseconds as the string
	 * second argument. Two commands created in the same millisecond get the same value.
	 */
	public final RemoteCommand createCommand(String value, MdmMessageObjectDict data)
	{
		return new RemoteCommand(value, String.valueOf(System.currentTimeMillis()), data);
	}

	@Override
	public PageContentFragment getFragment()
	{
		return menuView;
	}
}
