/*
 * Runs a FeatureManager's features inside a dedicated coroutine scope and cancels that scope on
 * shutdown. start builds the scope only in DEFAULT launch mode, resolves the FeatureManager lazily
 * and hands it the scope, and stop cancels whatever scope start left behind.
 */
package app.launcher;

import app.feature.FeatureManager;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import dagger.Lazy;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import threading.ConfigProvider;

public final class ApplicationLauncher {
	public final ApplicationLaunchMode mode;
	/**
	 * Resolved only inside start, so no FeatureManager is built when the mode is not DEFAULT.
	 */
	public final Lazy launcherProvider;
	public final ConfigProvider config;
	/**
	 * Stays null until start runs in DEFAULT mode, so stop does nothing otherwise.
	 */
	public CoroutineScope scope;

	public ApplicationLauncher(ApplicationLaunchMode mode, Lazy launcherProvider, ConfigProvider configProvider) {
		this.mode = mode;
		this.launcherProvider = launcherProvider;
		this.config = configProvider;
	}

	public final void start() {
		if (ApplicationLaunchMode.DEFAULT == this.mode) {
			// A SupervisorJob keeps one failing child coroutine from cancelling its siblings.
			this.scope = CoroutineScopeKt.plus(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(this.config.getDispatcher())), new CoroutineName("ApplicationLauncher"));
			FeatureManager manager = (FeatureManager) this.launcherProvider.get();
			CoroutineScope currentScope = this.scope;
			manager.startAll(currentScope);
		}
	}

	public final void stop() {
		CoroutineScope currentScope = this.scope;
		if (currentScope != null) {
			CoroutineScopeKt.cancel(currentScope, "terminate() called on ApplicationLauncher", null);
		}
	}
}
