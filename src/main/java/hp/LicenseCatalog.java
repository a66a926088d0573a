package hp;

import kotlinx.coroutines.flow.Flow;

/**
 * Source of the licence states a feature's settings requirement follows (FeatureBuilder).
 */
public interface LicenseCatalog {
    Flow licenseStates();
}
