/*
 * Command code with isEvent fixed false, which CommandHelper sends together with a target
 * ModuleAddress.
 */
package com.quanorix.framework.commands;

public class DirectCmdCodeItem<TParams, TResult> extends CmdCodeItem<TParams, TResult> {
    public DirectCmdCodeItem(String stringKey, Class<TParams> paramsType, Class<TResult> resultType) {
        super(stringKey, paramsType, resultType, false);
    }
}
