/*
 * Declares queries for a scope's constructors, its functions by name, its properties and its
 * classifiers, each of which takes a Feature. It also nests an empty implementation.
 * EmptyMemberScope returns EmptyLists.emptyList() from every query, whatever its arguments, and is
 * reached through its single INSTANCE.
 */
package app.scope;

import java.util.Collection;

import app.classresolve.Feature;
import app.names.Name;

import collections.EmptyLists;

public interface MemberScope
{
    Collection getConstructors(final Feature feature);
    
    Collection getFunctions(final Name name, final Feature feature);
    
    Collection getProperties(final Feature feature);
    
    Collection getClassifiers(final Feature feature);
    
    /**
     * Fits wherever a MemberScope is required but no members should be returned. It holds no
     * state, so the shared INSTANCE serves every caller.
     */
    public static final class EmptyMemberScope implements MemberScope
    {
        public static final EmptyMemberScope INSTANCE;
        
        @Override
        public Collection getConstructors(final Feature feature) {
            return (Collection)EmptyLists.emptyList();
        }
        
        @Override
        public Collection getFunctions(final Name name, final Feature feature) {
            return (Collection)EmptyLists.emptyList();
        }
        
        @Override
        public Collection getProperties(final Feature feature) {
            return (Collection)EmptyLists.emptyList();
        }
        
        @Override
        public Collection getClassifiers(final Feature feature) {
            return (Collection)EmptyLists.emptyList();
        }
        
        static {
            // INSTANCE is assigned in the static initializer, so it is set before any code can
            // read it through the class.
            INSTANCE = new EmptyMemberScope();
        }
    }
}
