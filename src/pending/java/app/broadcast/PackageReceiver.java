/*
 * Base for receivers of package broadcasts. It rejects action sets outside PackageActions, narrows
 * the filter to the package data scheme, accepts only intents with data, and maps each intent to a
 * package name taken from its data URI.
 */
package app.broadcast;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.security.InvalidParameterException;
import java.util.Set;

import intent.IntentAction;

import packages.PackageNames;

public abstract class PackageReceiver extends IntentFilterReceiver {

  public PackageReceiver(EventSource source, Set<IntentAction> actions) {
    super(source, actions);
		// Any action outside PackageActions, such as BATTERY_CHANGED, makes construction throw
		// InvalidParameterException.
		if (!PackageActions.isSupportedActions(actions)) {
			throw new InvalidParameterException("Intent action(s) not supported");
		}
  }

	@Override
	public boolean accepts(Intent intent) {
		intent.getClass();
		return intent.getData() != null;
	}

  @Override
  public Object mapIntent(Intent intent) {
    return PackageNames.box(getPackageName(intent));
  }

	@Override
	public final void onIntentFilterPrepared(IntentFilter filter) {
  	filter.getClass();
		filter.setPriority(100);
		// Package broadcasts carry a package: URI, and a filter without this data scheme would not
		// match them.
		filter.addDataScheme("package");
	}

  public final String getPackageName(Intent intent) {
		intent.getClass();
		// { action=android.intent.action.PACKAGE_ADDED dat=package:com.android.vending flg=0x4000010 }
    Uri uri = intent.getData();
		uri.getClass();
    // For the data package:com.android.vending, the scheme-specific part is com.android.vending,
    // which becomes the package name.
    String uriPackage = uri.getEncodedSchemeSpecificPart();
		uriPackage.getClass();
    return PackageNames.create(uriPackage);
  }
}
