/*
 * Owner key that is also a view-model factory delegate and a Wildcard, adding no members of its
 * own.
 */
package app.dispatch2;

import app.events.OwnerKey;
import app.viewmodel.ViewModelFactoryDelegate;

public interface ProcessorKey extends OwnerKey, ViewModelFactoryDelegate, Wildcard {

}
