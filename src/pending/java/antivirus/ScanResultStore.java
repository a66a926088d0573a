/*
 * Keeps unresolved scan results in a database table and mirrors them in the items subject so they
 * can be observed. Database work runs on the IoScheduler and results come back on the Android main
 * thread, where the cached list is updated only after the database call succeeds. The DAO is
 * fetched and opened lazily on first use, and the first getItemsStream call triggers a one-time
 * load of all rows.
 */
package antivirus;

import app.concurrency.IoScheduler;
import app.database.DaoRegistry;
import com.quanorix.framework.android.IAndroidApi;
import app.scan7.ScanResult2;
import app.threats.db.UnresolvedThreatDao;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import app.model.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ScanResultStore implements IAndroidApi {
   public UnresolvedThreatDao database;
   /**
    * Starts with an empty list so the append and remove helpers have a list to change before any
    * load.
    */
   public final BehaviorSubject items = BehaviorSubject.createDefault(new ArrayList());
   public final Scheduler scheduler = new IoScheduler();
   private boolean loaded;

   @Inject
   public ScanResultStore() {
   }

   public final void appendToStore(List list) {
      // The current list is changed in place and the same instance is emitted again; subscribers
      // of getItemsStream receive copies instead.
      List appStatusList = (List)this.items.getValue();
      appStatusList.addAll(list);
      this.items.onNext(appStatusList);
   }

   public Maybe observeItem(String packageName) {
      return Maybe.fromCallable(() -> this.findInDb(packageName))
         .filter(x -> x != ScanResult2.EMPTY)
         .subscribeOn(this.scheduler);
   }

   public final UnresolvedThreatDao getDatabase() {
      if (this.database == null) {
         this.database = (UnresolvedThreatDao)DaoRegistry.getInstance(UnresolvedThreatDao.class);
         this.database.open();
      }

      return this.database;
   }

   public ArrayList snapshot() {
      return new ArrayList((Collection)this.items.getValue());
   }

   public Observable getItemsStream() {
      // The loaded flag lets only the first call start the database load; later calls just observe
      // the subject.
      if (!this.loaded) {
         this.loaded = true;
         this.buildChangeStream().subscribe();
      }

      return this.items.map(list -> new ArrayList((Collection)list));
   }

   public Single observeChanges() {
      return this.buildChangeStream();
   }

   public final void insertToDb(final List statuses) {
      this.getDatabase().insertAll(statuses);
   }

   public final void appendToCache(List items) {
      this.appendToStore(items);
   }

   public final ScanResult2 findInDb(final String packageName) {
      return this.getDatabase().findByPackageName(packageName);
   }

   public final List loadFromDb() {
      return this.getDatabase().getAll();
   }

   public final void deleteFromDb(final List statuses) {
      this.getDatabase().deleteAll(statuses);
   }

   public final void removeFromCache(List items) {
      this.removeFromStore(items);
   }

   /**
    * Cold: nothing is read until something subscribes; on success, the loaded rows replace the
    * cached list on the main thread.
    */
   public Single buildChangeStream() {
      return Single.fromCallable(() -> this.loadFromDb())
         .subscribeOn(this.scheduler)
         .observeOn(AndroidSchedulers.mainThread())
         .doOnSuccess(this.items::onNext);
   }

   public Completable removeItemsAsync(final List items) {
      // The cache is trimmed only after the delete completes, so a failing delete leaves the
      // in-memory list unchanged.
      return Completable.fromAction(() -> this.deleteFromDb(items))
         .subscribeOn(this.scheduler)
         .observeOn(AndroidSchedulers.mainThread())
         .doOnComplete(() -> this.removeFromCache(items));
   }

   public final void removeFromStore(List list) {
      List storedList = (List)this.items.getValue();
      storedList.removeAll(list);
      this.items.onNext(storedList);
   }

   public Completable addItemsAsync(final List items) {
      return Completable.fromAction(() -> this.insertToDb(items))
         .subscribeOn(this.scheduler)
         .observeOn(AndroidSchedulers.mainThread())
         .doOnComplete(() -> this.appendToCache(items));
   }
}
