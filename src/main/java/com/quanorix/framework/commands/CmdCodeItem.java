package com.quanorix.framework.commands;

/**
 * Reference to a command code (name, params and result data types).
 * Code itself is not data result, but its reference, which keeps attributes of the code.
 * Attributes are string key, data types for params and results.
 * Using reference doesn't make sure that params and results are of same types as reference attributes.
 * <p>
 * If you want to execute a command, all you need is a reference to its code.
 */
public class CmdCodeItem<TParams, TResult> extends AbstractCodeItem<TParams, TResult> {
    /**
     * Create command code reference.
     *
     * @param stringKey  Unique command name.
     * @param paramsType Type of params.
     * @param resultType Type of result.
     * @param isEvent    True if the code is an event code.
     */
    public CmdCodeItem(String stringKey, Class<TParams> paramsType, Class<TResult> resultType, boolean isEvent) {
        // isEvent is passed through unchanged. The factories in this package pass false, and only
        // EventCodeItem passes true.
        super(stringKey, paramsType, resultType, isEvent);
    }
}
