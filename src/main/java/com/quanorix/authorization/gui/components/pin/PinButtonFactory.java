/*
 * Builds the twelve key descriptors in the order the boards lay out three per row: 1 to 9, then
 * backspace, 0 and done.
 */
package com.quanorix.authorization.gui.components.pin;

import com.quanorix.commoncore.R;

import java.util.LinkedList;
import java.util.List;

public class PinButtonFactory {

    public static List<PinButtonDescriptor> createPinBoardButtons() {
        return new LinkedList<PinButtonDescriptor>() {{
            add(new PinButtonDescriptor("1"));
            add(new PinButtonDescriptor("2"));
            add(new PinButtonDescriptor("3"));

            add(new PinButtonDescriptor("4"));
            add(new PinButtonDescriptor("5"));
            add(new PinButtonDescriptor("6"));

            add(new PinButtonDescriptor("7"));
            add(new PinButtonDescriptor("8"));
            add(new PinButtonDescriptor("9"));

            add(new PinButtonDescriptor("0"));

            // Inserting at 9 shifts "0" from index 9 to 10, so the done key then lands at 11,
            // after "0". Long-pressing backspace clears the whole code, while done has no
            // long-click command.
            add(9, new PinButtonDescriptor(R.drawable.ic_action_backspace)
                .setOnClickCommand("backspace")
                .setOnLongClickCommand("clear")
            );
            add(11, new PinButtonDescriptor(R.drawable.ic_action_done).setOnClickCommand("ok"));
        }};
    }

}
