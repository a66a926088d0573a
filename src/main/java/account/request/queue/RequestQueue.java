/*
 * Keeps account requests in a priority queue ordered by request id, smallest first, where callers
 * add, take, drop and search for requests. Every instance method is synchronized on the instance,
 * so a scan in contains or removeMatching never runs alongside another call made through these
 * methods.
 */
package account.request.queue;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

import com.quanorix.account.feature.request.domain.AccountRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestQueue {
    public static final Companion Companion = new Companion(null);
    /**
     * Ordering comes from priorityOf: with ids 7 and 3 queued, the head is the request with id 3,
     * and requests with equal ids come out in no defined order.
     */
    public final PriorityQueue<AccountRequest> queue = new PriorityQueue<>(10, Comparator.comparingInt((AccountRequest request) -> priorityOf(request)));

    public static final int priorityOf(AccountRequest accountRequest) {
        return accountRequest.getRequestId();
    }

    public final synchronized boolean contains(AccountRequest accountRequest) {
        Iterator<AccountRequest> it = this.queue.iterator();
        while (it.hasNext()) {
            AccountRequest next = it.next();
            // The test is the argument's canMerge against each queued entry rather than equality,
            // so a request counts as present when any queued one can merge with it.
            if (accountRequest.canMerge(next)) {
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean hasPending() {
        return !this.queue.isEmpty();
    }

    public final synchronized AccountRequest poll() {
        AccountRequest remove;
        // remove throws NoSuchElementException on an empty queue, so check hasPending first.
        remove = this.queue.remove();
        return remove;
    }

    /**
     * Adds the request and returns whether the queue was empty before.
     */
    public final synchronized boolean enqueue(AccountRequest accountRequest) {
        boolean isEmpty = this.queue.isEmpty();
        this.queue.add(accountRequest);
        return isEmpty;
    }

    public final synchronized boolean remove(AccountRequest accountRequest) {
        return this.queue.remove(accountRequest);
    }

    public final synchronized void removeMatching(AccountRequest accountRequest) {
        Iterator<AccountRequest> it = this.queue.iterator();
        while (it.hasNext()) {
            AccountRequest next = it.next();
            // Here the queued entry's conflictsWith is called with the argument, which reverses
            // the direction of the check in contains, and the iterator's remove drops that entry
            // while the scan continues.
            if (next.conflictsWith(accountRequest)) {
                it.remove();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
