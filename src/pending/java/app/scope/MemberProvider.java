/*
 * Declares lookups for a class's supertypes, for a classifier per CaseRequest, and for whether a
 * named member of a class is visible.
 */
package app.scope;

import java.util.Collection;

import app.classresolve.Feature;
import app.names.CaseRequest;
import app.names.ClassName;
import app.names.Name;

public interface MemberProvider
{
    Collection getSupertypes(final ClassName className);

    Feature getClassifier(final CaseRequest request);

    boolean isVisibleMember(final ClassName className, final Name name);
}
