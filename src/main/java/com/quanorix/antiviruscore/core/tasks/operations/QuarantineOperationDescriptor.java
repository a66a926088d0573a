/*
 * Carries an integer operation code and its input, and holds a result that stays null until
 * setResult is called.
 */
package com.quanorix.antiviruscore.core.tasks.operations;

public class QuarantineOperationDescriptor {
    public int m_operation;
    public Object m_data;
    public Object m_result;

    public QuarantineOperationDescriptor(int operation, Object data) {
        m_operation = operation;
        m_data = data;
    }

    public int getCommnad() {
        return m_operation;
    }

    public Object getData() {
        return m_data;
    }

    public Object getResult() {
        return m_result;
    }

    public void setResult(Object result) {
        m_result = result;
    }

    @Override
    public String toString() {
        // Prints only the code in brackets; for example, 3 becomes "[3]".
        return String.format("[%1$s]", m_operation);
    }
}
