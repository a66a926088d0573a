/*
 * Describes one keypad key as either a text label or a drawable icon. It also holds the command
 * strings that a click and a long click send to the pin boards. The setters return this so calls
 * can be chained.
 */
package com.quanorix.authorization.gui.components.pin;

import androidx.annotation.DrawableRes;

public class PinButtonDescriptor {

    public final String m_label;
    public final @DrawableRes int m_iconResId;
    public String m_onClickCommand;
    public String m_onLongClickCommand;

    /**
     * A text key sends its own label on both click and long click, so the label "5" appends "5".
     * The icon id stays 0, which SimplePinBoardView treats as no icon.
     */
    public PinButtonDescriptor(String label) {
        m_label = label;
        m_iconResId = 0;
        setDefaultCommand(label);
    }

    /**
     * An icon key starts with null commands, which the boards ignore, until a setter assigns them.
     */
    public PinButtonDescriptor(@DrawableRes int iconResId) {
        m_label = null;
        m_iconResId = iconResId;
    }

    public @DrawableRes  int getIconResId() {
        return m_iconResId;
    }

    public String getLabel() {
        return m_label;
    }

    public String getOnClickCommand() {
        return m_onClickCommand;
    }

    public String getOnLongClickCommand() {
        return m_onLongClickCommand;
    }

    public PinButtonDescriptor setDefaultCommand(String command) {
        setOnClickCommand(command);
        setOnLongClickCommand(command);
        return this;
    }

    public PinButtonDescriptor setOnClickCommand(String command) {
        m_onClickCommand = command;
        return this;
    }

    public PinButtonDescriptor setOnLongClickCommand(String command) {
        m_onLongClickCommand = command;
        return this;
    }

}
