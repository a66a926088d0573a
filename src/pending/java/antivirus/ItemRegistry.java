/*
 * Manages the persisted ignore list of threats kept under AntivirusSettings.ignoreThreatsList
 * through SettingsBridge. addItem and findItem derive the same package key from a scan result, so
 * an entry saved by addItem is found again by findItem and containsItem. Lookups scan the whole
 * list through findEntry and matchesEntry. removeItems deletes entries and then reports them
 * together through store.
 */
package antivirus;

import app.antivirus.AntivirusSettings;
import app.apps2.PackageInfoHelper;
import app.changes.ChangeNotifier;
import app.dispatch2.TypedKey;
import app.scan7.PersistedThreat;
import app.scan7.ScanResult2;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;
import settings.SettingsBridge;

import java.util.List;

public class ItemRegistry implements TypedKey, ViewModelFactoryDelegate {
   public ChangeNotifier store = new ChangeNotifier();

   public PersistedThreat findItem(ScanResult2 i) {
      // Hidden results use the archive package name resolved from their key, detected results use
      // their id, and all others use their key.
      String packageName = i.isHidden()
         ? ((PackageInfoHelper)this.createWithExtras(PackageInfoHelper.class)).getArchivePackageName(i.getKey())
         : (i.isDetected() ? i.getId() : i.getKey());
      return this.findEntry(packageName, i.getThreatId());
   }

   public List refreshItems() {
      List entries = ((SettingsBridge)this.create(SettingsBridge.class)).getList(AntivirusSettings.ignoreThreatsList);

      // Entries are changed in place: each detected entry gets the app label looked up by its id,
      // written as its group.
      for (PersistedThreat entry : (List<PersistedThreat>)entries) {
         if (entry.isDetected()) {
            entry.setGroup(((PackageInfoHelper)this.createWithExtras(PackageInfoHelper.class)).getAppLabel(entry.getId()));
         }
      }

      return entries;
   }

   public boolean containsItem(ScanResult2 i) {
      return this.findItem(i) != null;
   }

   @Override
   public Class getTargetClass() {
      return ItemRegistry.class;
   }

   public final boolean matchesEntry(String packageName, String threatId, PersistedThreat item) {
      // Example: a stored threat id of Trojan.X matches the requested id Android/Trojan.X as a
      // suffix, while a stored a/Trojan.X matches only a/Trojan.X itself.
      if (item.getStoredId().equals(packageName)) {
         String storedThreatId = item.getThreatId();
         // A stored threat id with a path must match exactly, otherwise it matches as a suffix.
         return storedThreatId.contains("/") ? storedThreatId.equals(threatId) : threatId.endsWith(storedThreatId);
      } else {
         return false;
      }
   }

   public PersistedThreat addItem(ScanResult2 i) {
      PersistedThreat item;
      if (i.isHidden()) {
         String packageName = ((PackageInfoHelper)this.createWithExtras(PackageInfoHelper.class)).getArchivePackageName(i.getKey());
         // Hidden results are stored with the third flag set to true, whereas the other branch
         // passes the result's own isDetected value.
         item = new PersistedThreat(packageName, i.getThreatId(), true);
      } else {
         String packageName = i.isDetected() ? i.getId() : i.getKey();
         item = new PersistedThreat(packageName, i.getThreatId(), i.isDetected());
      }

      ((SettingsBridge)this.create(SettingsBridge.class)).addListItem(AntivirusSettings.ignoreThreatsList, item);
      return item;
   }

   public void removeItems(List items) {
      // An empty list skips both the removals and the change notification.
      if (items.size() > 0) {
         for (PersistedThreat item : (List<PersistedThreat>)items) {
            ((SettingsBridge)this.create(SettingsBridge.class)).removeListItem(AntivirusSettings.ignoreThreatsList, item);
         }

         this.store.notifyChanged(items);
      }
   }

   public final PersistedThreat findEntry(String packageName, String threatId) {
      List entries = (List)((SettingsBridge)this.create(SettingsBridge.class)).getList(AntivirusSettings.ignoreThreatsList);

      for (PersistedThreat item : (List<PersistedThreat>)entries) {
         // Null entries and entries without a threat id are skipped before matching, and the first
         // match is returned.
         if (item != null && !StringUtils.isNullOrEmpty(item.getThreatId()) && this.matchesEntry(packageName, threatId, item)) {
            return item;
         }
      }

      return null;
   }
}
