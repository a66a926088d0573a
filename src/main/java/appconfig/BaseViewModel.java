package appconfig;

import androidx.lifecycle.LifecycleService;

import util.checks.ChainedSupplier;

/**
 * Common base that joins androidx.lifecycle's LifecycleService with ChainedSupplier. It adds no
 * members of its own.
 */
public abstract class BaseViewModel extends LifecycleService implements ChainedSupplier {
}
