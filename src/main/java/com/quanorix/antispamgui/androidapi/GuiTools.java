/*
 * Shows a long toast, centred vertically, that reports a blocked outgoing call. It inflates a
 * custom layout, fills its text view and then displays it, all from the application context.
 */
package com.quanorix.antispamgui.androidapi;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.framework.components.ApplicationComponents;

public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools {

	public static void showBlockOutgoingCallToastMessage(String number) {

		Context applicationContext = ApplicationComponents.getApplicationContext();
		// Inflate the Layout
		LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_antispam_block_call,null);

		TextView blockMessage = (TextView) layout.findViewById(R.id.textInfo);
		// The text is the localized prefix, one space, then the number as passed; a null number is
		// appended as the text "null".
		blockMessage.setText(GuiResources.getString(R.string.antispam_blocked_outgoing_call) + " " + number);

		// Setting the information and showing the Toast
		Toast toast = new Toast(applicationContext);
		// Zero x and y offsets keep the toast exactly at the vertical centre of the screen.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
