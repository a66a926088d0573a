package com.quanorix.framework.commands;

import com.quanorix.framework.modules.ModuleAddress;

/**
 * Command is an object which represents information about
 * what should be done when it executes. Command is based of code reference
 * (code, params and result tuple). Result is filled by handler.
 */
public class Command<TParams, TResult> {
    public TParams m_params;

    public TResult m_result;

    public CmdCodeItem m_code;

    public ModuleAddress m_directAddress;

    /**
     * Stays false unless a handler marks the command; fireEvent returns this value.
     */
    public boolean m_handled = false;

    public CmdCodeItem getCode() {
        return m_code;
    }

    public ModuleAddress getDirectAddress() {
        return m_directAddress;
    }

    public boolean getHandled() {
        return m_handled;
    }

    public TParams getParams() {
        return m_params;
    }

    public TResult getResult() {
        return m_result;
    }

    public void setResult(TResult value) {
        m_result = value;
    }

    @Override
    public String toString() {
        return m_code.getStringKey();
    }

    public Command(CmdCodeItem code) {
        this(code, null, null);
    }

    public Command(CmdCodeItem code, TParams params) {
        this(code, params, null);
    }

    /**
     * A null code is rejected because toString reads the key from it. Params and the direct
     * address may be null.
     */
    public Command(CmdCodeItem code, TParams params, ModuleAddress directFor) {
        if (code == null)
            throw new IllegalArgumentException();

        m_code = code;
        m_params = params;
        m_directAddress = directFor;
    }
}
