/*
 * Keeps a database-backed list of unresolved threats and offers asynchronous load, lookup, add and
 * remove. Each public method wraps one database call in a QueueableTask.Operation, submits it
 * through TasksProvider with the shared m_threatsFoundTask, and returns a MutableLiveResult at
 * once, which the operation's success callback fills later. All database access goes through
 * DatabaseProvider, which opens the database on first use. Loading also deletes stored threats
 * whose files no longer exist on disk.
 */
package com.quanorix.antiviruscore.core.modules;

import androidx.annotation.WorkerThread;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.database.UnresolvedThreatsDatabase;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.entities.LiveResult;
import com.quanorix.framework.environment.entities.MutableLiveResult;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class UnresolvedThreatsModule implements IDirectAccessModule, IEnvironmentInjector {

    /**
     * Every operation in this module is submitted with this one task object.
     */
    public QueueableTask m_threatsFoundTask = new QueueableTask(UnresolvedThreatsModule.class);
    /**
     * Shared by all operations so the database is fetched and opened only once.
     */
    public DatabaseProvider m_databaseProvider = new DatabaseProvider();

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return UnresolvedThreatsModule.class;
    }

    /**
     * Asynchronously return all unresolved threats which are managed by this cache.
     */
    public LiveResult<List<FoundThreat>> loadThreatsAsync() {
        MutableLiveResult<List<FoundThreat>> result = new MutableLiveResult<>();
        // Besides reading, this action prunes stale entries: a threat whose file is gone is
        // dropped from the returned list and deleted from the database.
        Callable<List<FoundThreat>> action = () -> {
            //load all threats
            List<FoundThreat> foundThreats = m_databaseProvider.getFoundThreatsDb().getItems();

            //find threats whose files are already missing and remove them from unresolved threats
            LinkedList<FoundThreat> toRemove = new LinkedList<>();
            // Removing through the iterator filters the list in place while walking it. Calling
            // foundThreats.remove inside a for-each loop would throw
            // ConcurrentModificationException. Example: three stored threats with one missing file
            // yield two returned and one deleted.
            Iterator<FoundThreat> it = foundThreats.iterator();
            while (it.hasNext()) {
                FoundThreat threat = it.next();
                final File file = new File(threat.getPath());
                if (!file.exists()) {
                    toRemove.add(threat);
                    it.remove();
                }
            }
            // Runs even when toRemove is empty, so deleteItems receives an empty list in that
            // case.
            m_databaseProvider.getFoundThreatsDb().deleteItems(toRemove);

            return foundThreats;
        };

        QueueableTask.Operation<List<FoundThreat>> operation = new QueueableTask.Operation<>();
        operation.setAction(action);
        // The returned result is filled only by this success callback; nothing here sets it if the
        // action does not succeed.
        operation.setOnSuccess((ParametrizedAction<List<FoundThreat>>) result::setResult);

        getProvider(TasksProvider.class).processTask(m_threatsFoundTask, operation);

        return result;
    }

    /**
     * Asynchronously return threat which is associated with particular application package name.
     *
     * @param packageName of application
     */
    public LiveResult<FoundThreat> findApplicationThreatAsync(String packageName) {
        MutableLiveResult<FoundThreat> result = new MutableLiveResult<>();

        QueueableTask.Operation<FoundThreat> operation = new QueueableTask.Operation<>();
        // The found item, or whatever the database returns for an unknown package, is passed
        // unchanged to the result.
        operation.setAction(() -> m_databaseProvider.getFoundThreatsDb().getApplicationThreatItem(packageName));
        operation.setOnSuccess((ParametrizedAction<FoundThreat>) result::setResult);

        getProvider(TasksProvider.class).processTask(m_threatsFoundTask, operation);

        return result;
    }

    /**
     * Asynchronously add particular threat into unresolved list.
     */
    public LiveResult<NoData> addNewThreatsAsync(List<FoundThreat> threats) {
        MutableLiveResult<NoData> result = new MutableLiveResult<>();

        QueueableTask.Operation<Void> operation = new QueueableTask.Operation<>();
        operation.setAction(() -> {
            m_databaseProvider.getFoundThreatsDb().addItems(threats);
        });
        // The action returns no value, so completion is reported with NoData.DEFAULT.
        operation.setOnSuccess((ParametrizedAction<Void>) response -> result.setResult(NoData.DEFAULT));

        getProvider(TasksProvider.class).processTask(m_threatsFoundTask, operation);

        return result;
    }

    /**
     * Asynchronously remove particular threat from unresolved list.
     */
    public LiveResult<NoData> removeFromUnresolvedThreatsAsync(List<FoundThreat> threats) {
        MutableLiveResult<NoData> result = new MutableLiveResult<>();

        QueueableTask.Operation<Void> operation = new QueueableTask.Operation<>();
        operation.setAction(() -> {
            m_databaseProvider.getFoundThreatsDb().deleteItems(threats);
        });
        // Like adding, removal reports only completion; the caller learns nothing about which
        // items existed.
        operation.setOnSuccess((ParametrizedAction<Void>) response -> result.setResult(NoData.DEFAULT));

        getProvider(TasksProvider.class).processTask(m_threatsFoundTask, operation);

        return result;
    }

    /**
     * Lazily creates and caches the unresolved-threats database for the module.
     */
    public static class DatabaseProvider {
        public UnresolvedThreatsDatabase m_foundThreatsDb;

        @WorkerThread
        public final UnresolvedThreatsDatabase getFoundThreatsDb() {
            // A call from the wrong thread is only logged; the method still goes on to return the
            // database.
            if (!ThreadUtils.checkBackgroundThread()) {
                Logger.error(DatabaseProvider.class, "getFoundThreatsDb() should be called from background thread");
            }

            // The first call fetches the database from DatabaseRegister and opens it; later calls
            // reuse the cached, already opened instance.
            if (m_foundThreatsDb == null) {
                m_foundThreatsDb = DatabaseRegister.getDatabase(UnresolvedThreatsDatabase.class);
                m_foundThreatsDb.open();
            }

            return m_foundThreatsDb;
        }
    }
}
