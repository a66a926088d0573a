/*
 * Task that fetches the shared CommandDispatcher from RegistryAccess and registers a
 * LicenseStatusNotifier object and four modules on it, the last being the SeatReporter held in
 * module. isReady always returns true.
 */
package app.startup3;

import app.dispatch2.CommandDispatcher;

import app.ecp.EcpCredentialHandler;
import app.ecp.LicenseActivationFeature;
import app.ecp.LicenseStatusNotifier;
import app.ecp.PendingRequestHandler;
import app.ecp.SeatReporter;

import app.inject2.RegistryAccess;

import app.lifecycle.ListedTask;

public class StartupAppInitializer extends ListedTask {

	public SeatReporter module;
	
	public StartupAppInitializer() {
		this(new SeatReporter());
	}
	
	/**
	 * Lets a caller supply its own SeatReporter; the no-argument constructor creates a new one.
	 */
	public StartupAppInitializer(SeatReporter seatReporter) {
		module = seatReporter;
	}
	
	@Override
	public boolean isReady() {
		final CommandDispatcher model = RegistryAccess.getModel(CommandDispatcher.class);
		model.registerObject(new LicenseStatusNotifier());
		model.registerModule(new PendingRequestHandler());
		model.registerModule(new EcpCredentialHandler());
		model.registerModule(new LicenseActivationFeature());
		model.registerModule(module);
		return true;
	}

}
