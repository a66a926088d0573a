package appconfig;

import androidx.lifecycle.c0_2;

import util.checks.ChainedSupplier;

/**
 * Common base that joins the androidx.lifecycle class c0_2 with ChainedSupplier. It adds no
 * members of its own.
 */
public abstract class BaseViewModel extends c0_2 implements ChainedSupplier {
}
