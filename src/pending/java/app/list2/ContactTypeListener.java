/*
 * Reacts to a contact type picked in a ChoiceDialog: the chosen value is cast to ContactType and
 * passed on, and its position is ignored. Only GROUP, ALL_KNOWN and ALL_UNKNOWN trigger anything.
 * Each of these sends a permissionRequest event carrying the resolver's action bar and an
 * Entitlement for the antispam and contacts permission groups.
 */
package app.list2;

import app.choice.Entitlement;
import app.choice.ItemPair;
import app.permission.PermissionGroups;
import app.widget.ChoiceDialog;
import contacts.ContactType;
import com.quanorix.framework.commands.CommandHelper;
import events.EventTypes;
import host.Sentinel;

public class ContactTypeListener implements ChoiceDialog.ChoiceListener {
   public final IntentResolver intentResolver;

   public ContactTypeListener(IntentResolver intentResolver) {
      this.intentResolver = intentResolver;
   }

   @Override
   public void onChoice(int position, Object value) {
      onTypeSelected(position, (ContactType) value);
   }

   public void onTypeSelected(int position, ContactType chosen) {
      this.handleType(chosen);
   }

   public final void handleType(ContactType type) {
      if (type != ContactType.GROUP && type != ContactType.ALL_KNOWN && type != ContactType.ALL_UNKNOWN) {
         return;
      }
      CommandHelper.send(EventTypes.permissionRequest, new ItemPair((Sentinel) this.intentResolver.getActionBar(), new Entitlement(PermissionGroups.antispamGroup, PermissionGroups.getContactsGroups())));
   }
}
