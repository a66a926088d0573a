package com.quanorix.framework.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.core.module.modules.DebugModule;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.HandlerCondition;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.entities.Action;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The command dispatch every module runs on: a module registered with the ModulesManager receives
 * codes sent through CommandHelper in its @Handler methods.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesManagerDispatchTest {

	public static class Codes extends CmdCodeFactory {
		public static final CmdCodeItem<String, Integer> LENGTH = newCode("LENGTH", String.class, Integer.class);
		public static final CmdCodeItem<NoData, String> NAME = newCodeNoParams("NAME", String.class);
		public static final CmdCodeItem<String, NoData> STORE = newCodeNoResult("STORE", String.class);
		public static final CmdCodeItem<NoData, String> GUARDED = newCodeNoParams("GUARDED", String.class);
		public static final CmdCodeItem<NoData, String> UNHANDLED = newCodeNoParams("UNHANDLED", String.class);
		public static final EventCodeItem<String> CHANGED = EventCodeFactory.newEventCode("CHANGED", String.class);
	}

	public static class Feature {
	}

	public static class FeatureEvaluator implements HandlerConditionEvaluator {
		public List<String> m_enabledFeatures = new ArrayList<>();

		@Override
		public boolean evaluate(String value) {
			return m_enabledFeatures.contains(value);
		}

		@Override
		public Class<?> getConditionType() {
			return Feature.class;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	}

	public static class BaseModule implements ICoreModule {
		public List<String> m_received = new ArrayList<>();

		@Override
		public ModuleAddress getModuleAddress() {
			return null;
		}

		@AbstractHandler
		@Handler(declaredIn = Codes.class, key = "NAME")
		public String getName() {
			return null;
		}
	}

	public static class TextModule extends BaseModule {
		@Handler(declaredIn = Codes.class, key = "LENGTH")
		public Integer length(String text) {
			return text.length();
		}

		@Override
		public String getName() {
			return "text";
		}

		@InactiveHandler
		@Handler(declaredIn = Codes.class, key = "STORE")
		public void store(String text) {
			m_received.add(text);
		}

		@HandlerCondition.Simple(type = Feature.class, anyOf = {"a", "b"})
		@Handler(declaredIn = Codes.class, key = "GUARDED")
		public String guarded() {
			return "guarded";
		}

		@Handler(declaredIn = Codes.class, key = "CHANGED")
		public void onChanged(String value) {
			throw new IllegalStateException(value);
		}
	}

	public static class ListenerModule extends BaseModule {
		@Handler(declaredIn = Codes.class, key = "LENGTH")
		public Integer otherLength(String text) {
			return -1;
		}

		@Handler(declaredIn = Codes.class, key = "CHANGED")
		public void onChanged(String value) {
			m_received.add(value);
		}
	}

	public ModulesManager m_modulesManager;
	public FeatureEvaluator m_evaluator;
	public TextModule m_textModule;
	public ListenerModule m_listenerModule;

	@Before
	public void setUp() {
		m_modulesManager = new ModulesManager();
		ApplicationComponentsManager.clearInstance();
		ApplicationComponentsManager.getInstance().registerServiceModule(ModulesManager.class, m_modulesManager);
		m_evaluator = new FeatureEvaluator();
		m_modulesManager.registerConditionEvaluator(m_evaluator);
		CommandHelper.init(m_modulesManager);
		m_textModule = new TextModule();
		m_listenerModule = new ListenerModule();
		m_modulesManager.registerCoreModule(m_textModule);
		m_modulesManager.registerCoreModule(m_listenerModule);
		m_modulesManager.registerCoreModule(new DebugModule());
		for (Action action : m_modulesManager.prepareCompleteInitializationActions(false)) {
			action.performAction();
		}
	}

	@Test
	public void sentCommandReachesTheRegisteredModulesHandlerAndReturnsItsResult() {
		String statistic = CommandHelper.send(CmdCode.DEBUG_GET_GUI_HANDLERS_STATISTIC).getResult();

		assertTrue(statistic, statistic.contains("DebugModule(1)"));
		assertEquals(Integer.valueOf(5), CommandHelper.send(Codes.LENGTH, "hello").getResult());
	}

	@Test
	public void secondHandlerOfACommandIsRejectedAndAnOverrideOfAnAbstractHandlerAnswers() {
		// ListenerModule registered a LENGTH handler after TextModule: only the first one counts.
		assertEquals(Integer.valueOf(2), CommandHelper.send(Codes.LENGTH, "ab").getResult());
		// BaseModule declares NAME abstract, TextModule implements it, ListenerModule does not.
		assertEquals("text", CommandHelper.send(Codes.NAME).getResult());
	}

	@Test
	public void inactiveHandlerReceivesOnlyOnceActivated() {
		CommandHelper.send(Codes.STORE, "first");
		CommandHelper.setCommandHandlingActive(m_textModule, Codes.STORE, true);
		CommandHelper.send(Codes.STORE, "second");

		assertEquals(List.of("second"), m_textModule.m_received);
	}

	@Test
	public void conditionedHandlerAnswersOnlyWhenOneOfItsValuesHolds() {
		assertNull(CommandHelper.send(Codes.GUARDED).getResult());

		m_evaluator.m_enabledFeatures.add("b");

		assertEquals("guarded", CommandHelper.send(Codes.GUARDED).getResult());
	}

	@Test
	public void eventReachesEveryHandlerEvenWhenOneThrows() {
		CommandHelper.fireEvent(Codes.CHANGED, "value");

		assertEquals(List.of("value"), m_listenerModule.m_received);
	}

	@Test
	public void unknownCommandAndCommandsBeforeInitializationReturnNoResult() {
		assertNull(CommandHelper.send(Codes.UNHANDLED).getResult());

		ModulesManager notStarted = new ModulesManager();
		notStarted.registerCoreModule(new TextModule());
		assertNull(notStarted.dispatchCommand(new Command<>(Codes.LENGTH, "hello")).getResult());
	}

	@Test
	public void releasedModuleNoLongerReceives() {
		m_modulesManager.releaseModule(m_listenerModule);
		CommandHelper.fireEvent(Codes.CHANGED, "value");

		assertTrue(m_listenerModule.m_received.isEmpty());
		assertFalse(m_modulesManager.releaseModule(ListenerModule.class));
	}
}
