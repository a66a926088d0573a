/*
 * Holds a wizard's transaction history as a stack of strings, read through getRawStack.
 */
package com.quanorix.uiframework.wizard;

import java.util.Stack;

public class WizardTransactionStack {
    public Stack<String> getRawStack() {
        return null;
    }
}
