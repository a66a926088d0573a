/*
 * Declares one callback that receives an event name together with a Command.
 */
package callbacks;

import com.quanorix.framework.commands.Command;

public interface EventListener {

   void onEvent(String name, Command event);
}
