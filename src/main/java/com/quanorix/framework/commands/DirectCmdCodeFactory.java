package com.quanorix.framework.commands;

/**
 * Simple factory which creates direct command codes.
 */
public class DirectCmdCodeFactory {
    /**
     * Create direct command code without params.
     *
     * @param key Command key.
     * @return Direct command code.
     */
    public static DirectCmdCodeItem<NoData, NoData> newCodeNoParamsNoResult(String key) {
        // Delegates to newCodeNoParams(key); both yield NoData params and a NoData result.
        return newCodeNoParams(key);
    }

    /**
     * Create direct command code without result.
     *
     * @param key        Command key
     * @param paramsType Type of params.
     * @return Direct command code.
     */
    public static <TParams> DirectCmdCodeItem<TParams, NoData> newCodeNoResult(String key, Class<TParams> paramsType) {
        return new DirectCmdCodeItem<TParams, NoData>(key, paramsType, NoData.class);
    }

    /**
     * Create direct command code.
     *
     * @param key        Command key
     * @param paramsType Type of params.
     * @param resultType Type of result.
     * @return Direct command code.
     */
    public static <TParams, TResult> DirectCmdCodeItem<TParams, TResult> newCode(String key, Class<TParams> paramsType, Class<TResult> resultType) {
        // A direct code holds no target itself. The module address is supplied per call through
        // CommandHelper.send(ModuleAddress, ...).
        return new DirectCmdCodeItem<TParams, TResult>(key, paramsType, resultType);
    }

    /**
     * Create direct command code without params.
     *
     * @param key Command key.
     * @return Direct command code.
     */
    public static DirectCmdCodeItem<NoData, NoData> newCodeNoParams(String key) {
        // Both types are NoData; newCodeNoParams(key, resultType) keeps NoData params but takes a
        // result type.
        return new DirectCmdCodeItem<NoData, NoData>(key, NoData.class, NoData.class);
    }

    /**
     * Create direct command code without params.
     *
     * @param key        Command key.
     * @param resultType Type of result.
     * @return Direct command code.
     */
    public static <TResult> DirectCmdCodeItem<NoData, TResult> newCodeNoParams(String key, Class<TResult> resultType) {
        return new DirectCmdCodeItem<NoData, TResult>(key, NoData.class, resultType);
    }
}
