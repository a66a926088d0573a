package com.quanorix.next.hilt;

/**
 * Has no retention annotation, so it defaults to class-file retention.
 */
public @interface RxWorkerThread {
}
