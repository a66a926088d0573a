/*
 * Reads, adds and deletes antispam log entries through a LogRepository and labels loaded entries
 * with a display name. Add and delete completions are signalled on a PublishSubject with a bare
 * Object, so subscribers learn that something changed but not what. Reads are wrapped in Single
 * values: the repository callback passes its list to applyRulesAsync, which labels the entries on
 * RxJava's single scheduler and emits the same list. A contact name for the entry's message is
 * tried before the blocking rules.
 */
package permission.status;

import app.antispam.AntispamLog;
import app.antispam.AntispamLogDao;
import app.database.DaoRegistry;
import com.quanorix.framework.android.IAndroidApi;
import app.runtime.TaskExecutor;
import app.task.LogTask;
import com.quanorix.utilities.StringUtils;
import call.blocking.BlockingRule;
import call.blocking.CallBlockRuleEntry;
import call.rules.RuleMatcher;
import device2.ContactsManager;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import log.LogRepository;
import log.LogStore;

public class RuleSyncPresenter implements IAndroidApi {
    /**
     * A PublishSubject keeps no history, so only subscribers present when an add or delete
     * completes see its signal.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject resultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    public final LogRepository requestHelper;
    public final PermissionRuleStore ruleStore;
    public final ContactsManager labelResolver;

    public RuleSyncPresenter(TaskExecutor context, PermissionRuleStore store, ContactsManager labelResolver) {
        // The repository is built here from the antispam log DAO in the registry rather than being
        // injected.
        this.requestHelper = new LogRepository(context, (LogStore) DaoRegistry.getInstance(AntispamLogDao.class));
        this.ruleStore = store;
        this.labelResolver = labelResolver;
    }

    public void requestPermission(AntispamLog request) {
        this.requestHelper.add(request, (operation, obj) -> this.onRequestResult(operation, obj));
    }

    public void requestAll(List list) {
        this.requestHelper.delete(list, (operation, obj) -> this.onBatchResult(operation, obj));
    }

    public final io.reactivex.rxjava3.core.Single applyRulesAsync(List status) {
        // Schedulers.single uses one shared background thread, so labeling passes run one after
        // another.
        return io.reactivex.rxjava3.core.Single.create(emitter -> this.applyRules(status, emitter)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single());
    }

    public io.reactivex.rxjava3.core.Single observeStatus() {
        return io.reactivex.rxjava3.core.Single.create(emitter -> this.requestStatus(emitter));
    }

    public io.reactivex.rxjava3.core.Observable getResults() {
        return this.resultSubject;
    }

    public io.reactivex.rxjava3.core.Single queryLabels(Integer log) {
        // A null log id passes null arguments to the repository; otherwise the id is sent as its
        // decimal string, so 42 becomes "42".
        String[] queryArgs = log != null ? new String[]{String.valueOf(log)} : null;
        return io.reactivex.rxjava3.core.Single.create(emitter -> this.queryAndForward(queryArgs, emitter));
    }

    public final void onRequestResult(LogTask.LogOperation request, Object result) {
        // The operation and result are ignored; only the fact of completion is published.
        this.resultSubject.onNext(new Object());
    }

    public final void onBatchResult(LogTask.LogOperation request, Object result) {
        this.resultSubject.onNext(new Object());
    }

    public final void applyRules(List entries, io.reactivex.rxjava3.core.SingleEmitter emitter) {
        // Rules are reloaded from the store on each call, so edits made since the last pass take
        // effect.
        List rules = this.ruleStore.getAllRules();
        applyLabels(entries, rules);
        // Entries are labeled in place, and the emitted list is the one passed in.
        emitter.onSuccess(entries);
    }

    public final void forwardResult(io.reactivex.rxjava3.core.SingleEmitter emitter, LogTask.LogOperation request, Object result) {
        io.reactivex.rxjava3.core.Single labeled = applyRulesAsync((List) result);
        // Fails at once with a NullPointerException if the emitter is null, before subscribing.
        Objects.requireNonNull(emitter);
        labeled.subscribe(value -> emitter.onSuccess(value));
    }

    public final void requestStatus(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        this.requestHelper.getAll((operation, obj) -> this.forwardResult(emitter, operation, obj));
    }

    public final void forwardLabels(io.reactivex.rxjava3.core.SingleEmitter emitter, LogTask.LogOperation request, Object result) {
        applyRulesAsync((List) result).subscribe(value -> emitter.onSuccess((List) value));
    }

    public final void queryAndForward(String[] args, io.reactivex.rxjava3.core.SingleEmitter emitter) {
        this.requestHelper.getAllColumns(args, (operation, obj) -> this.forwardLabels(emitter, operation, obj));
    }

    // Prefers the rule referenced by the entry's note; falls back to matching by message unless that rule has type 3.
    public final void resolveLabel(CallBlockRuleEntry entry, List rules) {
        BlockingRule match = null;
        if (!StringUtils.isNullOrEmpty(entry.getNote())) {
            Iterator iterator = rules.iterator();
            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BlockingRule rule = (BlockingRule) iterator.next();
                if (rule.getRuleUuid().equals(entry.getNote())) {
                    match = rule;
                    break;
                }
            }
        }

        // Example: a note naming a type-1 rule is discarded and the matcher's result, possibly
        // null, decides the name; a note naming a type-3 rule keeps that rule.
        if (match == null || match.getRuleType() != 3) {
            match = RuleMatcher.findMatchingRule(entry.getMessage(), rules);
        }

        // When neither path finds a rule, the entry keeps its empty name.
        if (match != null) {
            entry.setName(match.getRuleName());
        }
    }

    public final void applyLabels(List entries, List rules) {
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            CallBlockRuleEntry entry = (CallBlockRuleEntry) iterator.next();
            // Entries that already have a name are left untouched.
            if (StringUtils.isNullOrEmpty(entry.getName())) {
                String name = labelResolver.getContactName(entry.getMessage());
                if (!StringUtils.isNullOrEmpty(name)) {
                    entry.setName(name);
                } else {
                    resolveLabel(entry, rules);
                }
            }
        }
    }
}
