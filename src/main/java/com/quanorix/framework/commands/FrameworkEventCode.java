/*
 * Defines shared framework lifecycle event codes without params, each built through the inherited
 * newEventCode, so isEvent is true and initial data is null.
 */
package com.quanorix.framework.commands;

public class FrameworkEventCode extends EventCodeFactory {
	@Deprecated
	public static final EventCodeItem<NoData> ASYNC_MODULES_INIT = newEventCode(
			Key.ASYNC_MODULES_INIT);

	@Deprecated
	public static final EventCodeItem<NoData> ASYNC_MODULES_INIT_FINISHED = newEventCode(
			Key.ASYNC_MODULES_INIT_FINISHED);

	public static final EventCodeItem<NoData> MODULES_INIT = newEventCode(
			Key.MODULES_INIT);

	public static final EventCodeItem<NoData> MODULES_ON_DESTROY = newEventCode(
			Key.MODULES_ON_DESTROY);


    /**
     * Implicitly public static final compile-time constants, so the event fields above can read
     * them regardless of declaration order.
     */
    public interface Key {
        @Deprecated
        String ASYNC_MODULES_INIT = "ASYNC_MODULES_INIT";

        @Deprecated
        String ASYNC_MODULES_INIT_FINISHED = "ASYNC_MODULES_INIT_FINISHED";
        String MODULES_INIT = "MODULES_INIT";
        String MODULES_ON_DESTROY = "MODULES_ON_DESTROY";
    }
}
