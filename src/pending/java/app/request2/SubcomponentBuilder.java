/*
 * Creates a SuspendingRequestRunner bound to one given Permission.
 */
package app.request2;

import permission.Permission;

public interface SubcomponentBuilder {
    SuspendingRequestRunner create(Permission permission);
}
