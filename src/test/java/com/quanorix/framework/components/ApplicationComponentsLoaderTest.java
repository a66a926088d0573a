package com.quanorix.framework.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.initialization.ApplicationInitializerProvider;
import com.quanorix.framework.initialization.IApplicationInitializer;
import com.quanorix.framework.initialization.IAsyncApplicationInitializer;
import com.quanorix.framework.observable.AsyncResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Loading of the application components: the loader creates the initializer its provider names,
 * and runs what waits for the components once the initializer has finished.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationComponentsLoaderTest {

	public static List<String> s_log = new ArrayList<>();
	public static AsyncResult<IApplicationInitializer.Result> s_load;

	public static class PendingInitializer implements IAsyncApplicationInitializer {
		@Override
		public AsyncResult<Result> initializeAsync() {
			s_log.add("init");
			s_load = new AsyncResult<>();
			return s_load;
		}

		@Override
		public Result initialize() {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean shouldRestartApp() {
			return false;
		}
	}

	public ApplicationComponentsLoader m_loader;
	public Action m_loadedCallback = () -> s_log.add("loaded");
	public AsyncResult<NoData> m_destroyResult;
	public ApplicationComponentsLoader.BeforeReloadCallback m_beforeReload = result -> {
		s_log.add("before reload");
		m_destroyResult = result;
	};

	@Before
	public void setUp() {
		s_log.clear();
		ApplicationComponentsManager.clearInstance();
		ApplicationComponentsManager.getInstance().setCurrentContext(RuntimeEnvironment.getApplication());
		m_loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
		m_loader.setInitializerProvider(new ApplicationInitializerProvider() {
			@Override
			public String getInitializerClassName(Context context) {
				return PendingInitializer.class.getName();
			}
		});
		m_loader.registerComponentsLoadedCallback(m_loadedCallback);
	}

	@Test
	public void startedActionsRunOnceLoadedAndAReloadAskedMeanwhileRunsNext() {
		m_loader.performWhenApplicationStarted(() -> s_log.add("started"));

		AsyncResult<NoData> first = m_loader.reloadApplicationComponents();
		AsyncResult<NoData> second = m_loader.reloadApplicationComponents();
		assertSame(second, m_loader.reloadApplicationComponents());
		assertNotSame(first, second);
		assertFalse(m_loader.areComponentsLoaded());

		s_load.onResult(IApplicationInitializer.RESULT_SUCCESS);

		assertEquals(List.of("init", "started", "loaded", "init"), s_log);
		assertEquals(NoData.DEFAULT, first.m_result);
		assertNull(second.m_result);

		s_load.onResult(IApplicationInitializer.RESULT_SUCCESS);

		assertTrue(m_loader.areComponentsLoaded());
		assertEquals(List.of("init", "started", "loaded", "init", "loaded"), s_log);
		assertEquals(NoData.DEFAULT, second.m_result);
	}

	@Test
	public void reloadWaitsForTheBeforeReloadCallbackOrFiveSeconds() {
		m_loader.registerBeforeReloadCallback(m_beforeReload);
		m_loader.reloadApplicationComponents();
		assertEquals(List.of("before reload"), s_log);

		m_destroyResult.onResult(NoData.DEFAULT);
		assertEquals(List.of("before reload", "init"), s_log);
		s_load.onResult(IApplicationInitializer.RESULT_SUCCESS);

		// A callback is told once; it registers again for the next reload, then never answers.
		m_loader.registerBeforeReloadCallback(m_beforeReload);
		m_loader.reloadApplicationComponents();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(List.of("before reload", "init", "loaded", "before reload"), s_log);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(List.of("before reload", "init", "loaded", "before reload", "init"), s_log);
	}

	@Test
	public void aBeforeReloadCallbackAnsweringAtOnceLoadsOnce() {
		m_loader.registerBeforeReloadCallback(result -> result.onResult(NoData.DEFAULT));
		m_loader.reloadApplicationComponents();
		s_load.onResult(IApplicationInitializer.RESULT_SUCCESS);

		assertEquals(List.of("init", "loaded"), s_log);
	}

	@Test
	public void failedInitializationThrowsAndDropsTheStartedActions() {
		m_loader.performWhenApplicationStarted(() -> s_log.add("started"));
		m_loader.reloadApplicationComponents();

		assertThrows(RuntimeException.class, () -> s_load.onResult(new IApplicationInitializer.Result(new IllegalStateException())));

		assertFalse(m_loader.areComponentsLoaded());
		assertTrue(m_loader.m_afterComponentsLoadedCallbacks.isEmpty());
		assertEquals(List.of("init"), s_log);
	}
}
