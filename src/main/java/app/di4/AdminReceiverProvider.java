/*
 * Module whose getAdminReceiverClass always answers AdminReceiver.class itself, never a subclass.
 */
package app.di4;

import com.quanorix.commoncore.core.broadcast.AdminReceiver;

public class AdminReceiverProvider {
  public AdminReceiverProvider() {
  }

  public Class<? extends AdminReceiver> getAdminReceiverClass() {
    return AdminReceiver.class;
  }
}
