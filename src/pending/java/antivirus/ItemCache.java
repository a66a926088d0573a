/*
 * Keeps an in-memory list of scan results, created on the first addAll, and answers lookups by
 * package using StringUtils.isSamePackage. isHidden combines that list with the persisted ignore
 * list from settings: a package counts only when it is cached and not also ignored. Until the list
 * has been filled, lookups return null or false and removal does nothing.
 */
package antivirus;

import app.antivirus.AntivirusSettings;
import app.scan7.PersistedThreat;
import app.scan7.ScanResult2;
import com.quanorix.utilities.StringUtils;
import settings.SettingsFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemCache {
   public List items;

   public void addAll(List source) {
      if (this.items == null) {
         this.items = new ArrayList<>();
      }

      // Duplicates are detected with contains, so ScanResult2 equality decides whether an incoming
      // result is skipped.
      for (ScanResult2 status : (List<ScanResult2>)source) {
         if (!this.items.contains(status)) {
            this.items.add(status);
         }
      }
   }

   public ScanResult2 findByName(String packageName) {
      if (this.items != null) {
         for (ScanResult2 status : (List<ScanResult2>)this.items) {
            String id = status.getId();
            if (StringUtils.isSamePackage(id, packageName)) {
               return status;
            }
         }
      }

      return null;
   }

   /**
    * Returns a new list on every call, empty when nothing is cached, so callers can change it
    * without touching the cache.
    */
   public List snapshot() {
      List result = new ArrayList();
      if (this.items != null) {
         result.addAll(this.items);
      }

      return result;
   }

   public final boolean hasEntry(String packageName) {
      // Compares each ignored entry's id with plain equals rather than isSamePackage, and rereads
      // the settings list on every call.
      for (PersistedThreat item : (List<PersistedThreat>)SettingsFacade.getList(AntivirusSettings.ignoreThreatsList)) {
         if (item.getId() != null && item.getId().equals(packageName)) {
            return true;
         }
      }

      return false;
   }

   public boolean isHidden(String packageName) {
      if (this.items != null) {
         for (ScanResult2 item : (List<ScanResult2>)this.items) {
            String id = item.getId();
            // hasEntry runs for every matching cached item, and each run reloads the ignore list.
            if (StringUtils.isSamePackage(id, packageName) && !this.hasEntry(packageName)) {
               return true;
            }
         }
      }

      return false;
   }

   public void removeByName(String packageName) {
      if (this.items != null) {
         Iterator statusIterator = this.items.iterator();

         while (statusIterator.hasNext()) {
            ScanResult2 status = (ScanResult2)statusIterator.next();
            String id = status.getId();
            // Only the first matching entry is removed, because the loop ends right after the
            // removal.
            if (StringUtils.isSamePackage(id, packageName)) {
               this.items.remove(status);
               break;
            }
         }
      }
   }
}
