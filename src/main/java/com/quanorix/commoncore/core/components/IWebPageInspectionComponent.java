/*
 * Contract for web page inspection: starting and stopping it for given browsers, querying browser
 * support, switching it via a State, and resolving supported browsers asynchronously from a list.
 */
package com.quanorix.commoncore.core.components;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.entity.State;
import com.quanorix.framework.observable.IObservable;

import java.util.List;

public interface IWebPageInspectionComponent {

	boolean isBrowserSupportActive();

	void start(@NonNull List<BrowserEntity> supportedBrowsers);

	void stop();

	IObservable<List<BrowserEntity>> getSupportedBrowsersAsync(List<BrowserEntity> wifiBrowsers);

	void setWebPageInspectionEnabled(boolean activate, State viaState);

}
