package com.quanorix.framework.commands;

/**
 * Every code built here has isEvent false; event codes come from EventCodeFactory.
 */
public class CmdCodeFactory {
    /**
     * Shared placeholder code keyed "EMPTY" that takes and returns NoData.
     */
    public static final CmdCodeItem<NoData, NoData> EMPTY = newCodeNoParamsNoResult("EMPTY");


    /**
     * Returns a plain AbstractCodeItem with isEvent false. It is not a CmdCodeItem, so it cannot
     * be sent, only passed where AbstractCodeItem is accepted, such as a listener code.
     */
    public static <TParams, TResult> AbstractCodeItem<TParams, TResult> newAbstractCode(String key,
                                                                                        Class<TParams> paramsType,
                                                                                        Class<TResult> resultType) {
        return new AbstractCodeItem<>(key, paramsType, resultType, false);
    }

    /**
     * Create command code without params and without result
     *
     * @param key Unique command name.
     * @return Command code.
     */
    public static CmdCodeItem<NoData, NoData> newCode(String key) {
        // Same result as newCodeNoParams(key) and newCodeNoParamsNoResult(key): all three build a
        // NoData/NoData code.
        return newCodeNoParamsNoResult(key);
    }

    /**
     * Create command code without result.
     *
     * @param key        Unique command name.
     * @param paramsType Type of params.
     * @return Command code.
     */
    public static <TParams> CmdCodeItem<TParams, NoData> newCodeNoResult(String key,
                                                                          Class<TParams> paramsType) {
        return new CmdCodeItem<>(key, paramsType, NoData.class, false);
    }

    /**
     * Create command code.
     *
     * @param key        Unique command name.
     * @param paramsType Type of params.
     * @param resultType Type of result.
     * @return Command code.
     */
    public static <TParams, TResult> CmdCodeItem<TParams, TResult> newCode(String key,
                                                                            Class<TParams> paramsType,
                                                                            Class<TResult> resultType) {
        return new CmdCodeItem<>(key, paramsType, resultType, false);
    }

    /**
     * Create command code without params.
     *
     * @param key Unique command name.
     * @return Command code.
     */
    public static CmdCodeItem<NoData, NoData> newCodeNoParams(String key) {
        return new CmdCodeItem<>(key, NoData.class, NoData.class, false);
    }

    public static <TResult> CmdCodeItem<NoData, TResult> newCodeNoParams(String key,
                                                                          Class<TResult> resultType) {
        return new CmdCodeItem<>(key, NoData.class, resultType, false);
    }

    public static CmdCodeItem<NoData, NoData> newCodeNoParamsNoResult(String key) {
        return newCodeNoParams(key);
    }
}
