/*
 * Turns a policy decision for a package into a stored DecisionRecord and a batch of per-uid
 * Feature rows. submitRule stamps the record with the TimeSource clock, maps the decision type
 * through toPolicy and submits it to the DecisionStore. The key the store emits then becomes the
 * timestamp that buildRules puts on one Feature per uid, before the list goes to
 * DecisionProvider.evaluateList. activate and deactivate only start and cancel the uploader's
 * scheduled upload.
 */
package app.netfilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import activation3.Activatable;

import decision.AppDecision;
import decision.DecisionProvider;
import decision.DecisionRecord;
import decision.Feature;
import decision.DecisionStore;

import log.ActivityLogCompletable;
import log.ActivityLogSingle;

import policy.PolicyEvents.Decision;

import scheduling.IoScheduler;

import app.time.TimeSource;

import dorlenor.logs.DorleNorLogUploader;

public class ConnectionPolicyController implements Activatable {
    public final DorleNorLogUploader service;
    public final DecisionStore eventBus;
    public final DecisionProvider ruleStore;
    public final TimeSource settings;

    public ConnectionPolicyController(DorleNorLogUploader service, DecisionStore eventBus,
                                      DecisionProvider ruleStore, TimeSource settings) {
        this.service = service;
        this.eventBus = eventBus;
        this.ruleStore = ruleStore;
        this.settings = settings;
    }

    @Override
    public void activate() {
        service.scheduleUpload();
    }

    /**
     * Maps BLOCK, WARN and ALLOW_EXPLICIT to the AppDecision of the same name, and any other type
     * falls through to ALLOW_DEFAULT. A null type throws NullPointerException at the switch.
     */
    public static AppDecision toPolicy(Decision.DecisionType type) {
        switch (type) {
            case BLOCK:
                return AppDecision.BLOCK;
            case WARN:
                return AppDecision.WARN;
            case ALLOW_EXPLICIT:
                return AppDecision.ALLOW_EXPLICIT;
        }
        return AppDecision.ALLOW_DEFAULT;
    }

    /**
     * Builds one Feature row per uid, all carrying the same timestamp. The set's elements must
     * be Integers, or the loop throws ClassCastException. An empty set sends an empty list to
     * evaluateList.
     */
    public final ActivityLogCompletable buildRules(Set uids, long timestamp) {
        List list = new ArrayList<>();
        for (Integer uid : (Set<Integer>) uids) {
            list.add(new Feature(uid, timestamp));
        }
        return ruleStore.evaluateList((List) list);
    }

    /**
     * The Long key is unboxed into buildRules' long timestamp, so a null key throws
     * NullPointerException.
     */
    public final ActivityLogSingle createRules(Decision decision, Long key) {
        return buildRules(decision.getRule().getUids(), key);
    }

    @Override
    public void deactivate() {
        service.cancelUpload();
    }

    /**
     * The chain is started with subscribe() and no callbacks, so this method returns nothing and
     * nothing in this class observes whether storing or evaluating failed.
     */
    public void submitRule(String packageName, Decision decision) {
        DecisionRecord record = new DecisionRecord(settings.getCurrentTimeMillis(), packageName,
                toPolicy(decision.getType()), decision.getRule().getReason());

        // Store the record first, then evaluate the rule for each uid it covers
        eventBus.submit(record)
                .flatMap(key -> createRules(decision, (Long) key))
                .subscribeOn(IoScheduler.ioThread())
                .subscribe();
    }
}
