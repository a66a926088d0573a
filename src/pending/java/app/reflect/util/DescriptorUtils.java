/*
 * Static helpers over the descriptor model: they look up classes by identifier, climb containment
 * chains, read a class's source kind, and walk graphs of related callables and value parameters.
 * The graph walks are built from small function objects in this package. findFirstMatching hands
 * ParentsProvider to Traversal.dfs, and hasDefaultValue hands ParameterListProvider and
 * DefaultValueChecker to Traversal.ifAny. listDeclaredMembers recurses through SelfOrParentMapper,
 * which calls back into getValueParameterTypes. Most methods call getClass() on their arguments
 * only so that a null fails at once with a NullPointerException.
 */
package app.reflect.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import app.classresolve.CallableDescriptor;
import app.classresolve.ClassDescriptor;
import app.classresolve.ClassifierDescriptor;
import app.classresolve.DeclarationDescriptor;
import app.classresolve.DelegatedDescriptor;
import app.classresolve.DeserializedSource;
import app.classresolve.JavaSource;
import app.classresolve.ModuleDescriptor;
import app.classresolve.NestedDeclaration;
import app.classresolve.PackageViewDescriptor;
import app.classresolve.SourceElement;
import app.classresolve.ValueParameterDescriptor;

import app.context.LookupContext;
import app.context.LookupResult;

import app.descriptorutil.DescriptorHelper;

import app.descriptors.MemberScope;


import app.functions.ResultHolder;

import app.graph.Traversal;

import app.lookup.LookupLocation;

import app.names.CaseRequest;
import app.names.ClassIdentifier;
import app.names.Identifier;
import app.names.PackageIdentifier;

import kotlin.jvm.functions.Function1;

import app.resolve.ResolveContext;

import app.sequences.Sequence;
import app.sequences.SequenceBuilder;
import app.sequences.Sequences;

import app.type.TypeValue;

import app.util.CollectionUtils;
import app.util.EmptyLists;
import app.util.ListUtils;
import app.util.UriCodec;

public abstract class DescriptorUtils {
    public static final Identifier VALUE_NAME;

    static {
        // Built once at class load. The getClass() call makes a null from Identifier.create fail
        // during static initialisation instead of leaving VALUE_NAME null.
        Identifier name = Identifier.create("value");
        name.getClass();
        VALUE_NAME = name;
    }

    /**
     * Returns the sequence from listDeclaredMembers with the arguments swapped. SelfOrParentMapper
     * reaches listDeclaredMembers recursively through this method, by way of
     * getValueParameterSummary.
     */
    public static final Sequence getValueParameterTypes(boolean includeSelf, CallableDescriptor unwrap) {
        unwrap.getClass();
        return (listDeclaredMembers(unwrap, includeSelf));
    }

    public static final ClassDescriptor findClassByIdentifier(ModuleDescriptor moduleDescriptor, ClassIdentifier cid, LookupLocation lookupLocation) {
        moduleDescriptor.getClass();
        cid.getClass();
        lookupLocation.getClass();
        // The root identifier is rejected before any lookup, so a package name and a relative name
        // can be taken from cid.
        cid.checkNotRoot();
        // Resolves in two steps: first the module's view of cid's package, then that package's
        // member scope, which is asked for the classifier under cid's relative name.
        // lookupLocation is passed through unchanged.
        ClassifierDescriptor contributedClassifier = moduleDescriptor.getPackage(cid.getPackageName()).getMemberScope().getContributedClassifier(cid.getRelativeName(), lookupLocation);
        // A classifier that is not a ClassDescriptor gives null, and so does a null result.
        return contributedClassifier instanceof ClassDescriptor ? (ClassDescriptor) contributedClassifier : null;
    }

    /**
     * Returns the declaration one level up, not an unwrapped copy. getFqNameSafe relies on this,
     * through ContainingDeclarationMapper, to step from child to parent.
     */
    public static final DeclarationDescriptor getOriginal(DeclarationDescriptor declarationDescriptor) {
        declarationDescriptor.getClass();
        return declarationDescriptor.getContainingDeclaration();
    }

    /**
     * This method, unwrapOriginal, listNestedDescriptors and getValueParameterSummary add no
     * logic. They are the static targets of ParameterListProvider, ContainingDeclarationMapper,
     * ParentsProvider and SelfOrParentMapper respectively.
     */
    public static Iterable collectParameterNames(ValueParameterDescriptor valueParameterDescriptor) {
        return (collectValueParameterNames(valueParameterDescriptor));
    }

    public static DeclarationDescriptor unwrapOriginal(DeclarationDescriptor declarationDescriptor) {
        return (getOriginal(declarationDescriptor));
    }

    public static Iterable listNestedDescriptors(boolean z, CallableDescriptor callableDescriptor) {
        return (listMembers(z, callableDescriptor));
    }

    public static Sequence getValueParameterSummary(boolean z, CallableDescriptor callableDescriptor) {
        return (getValueParameterTypes(z, callableDescriptor));
    }

    public static final boolean hasDefaultValue(ValueParameterDescriptor valueParameterDescriptor) {
        valueParameterDescriptor.getClass();
        // The walk starts from a one-element list holding the parameter. ParameterListProvider
        // supplies each node's neighbours, which are the originals of the parameters it overrides,
        // and DefaultValueChecker is the predicate applied to the nodes.
        Boolean bool = Traversal.ifAny(UriCodec.singletonList(valueParameterDescriptor), ParameterListProvider.INSTANCE, DefaultValueChecker.INSTANCE);
        // A null Boolean from the traversal fails here rather than at the unboxing on return.
        bool.getClass();
        return bool;
    }

    public static final Iterable collectValueParameterNames(ValueParameterDescriptor valueParameterDescriptor) {
        Iterable overriddenDescriptors = valueParameterDescriptor.getOverriddenDescriptors();
        // The capacity comes from CollectionUtils.sizeOrDefault, with 10 as its default. It only
        // affects allocation. An empty overridden collection yields an empty list.
        Collection arrayList = new ArrayList(CollectionUtils.sizeOrDefault(overriddenDescriptors, 10));
        Iterator it = overriddenDescriptors.iterator();
        while (it.hasNext()) {
            // Each overridden entry is cast to ValueParameterDescriptor and replaced by its
            // getOriginal(), keeping iteration order. An element that is not a parameter throws
            // ClassCastException.
            arrayList.add(((ValueParameterDescriptor) it.next()).getOriginal());
        }
        return arrayList;
    }

    // Depth-first search that stops at the first descriptor accepted by the predicate.
    public static final CallableDescriptor findFirstMatching(CallableDescriptor callableDescriptor, boolean z, final Function1 extraParams) {
        callableDescriptor.getClass();
        extraParams.getClass();
        // Shared by the visitor's callbacks. It stays null until the first accepted descriptor is
        // stored, and it is what result() returns, so a null result means nothing matched.
        final ResultHolder resultHolder = new ResultHolder();
        // Neighbours come from ParentsProvider, so each step follows listMembers with the same z
        // flag.
        return (CallableDescriptor) Traversal.dfs(UriCodec.singletonList(callableDescriptor), new ParentsProvider(z), new Traversal.Visitor() {
            @Override
            public boolean shouldVisit(Object next) {
                CallableDescriptor descriptor = (CallableDescriptor) next;
                // Once a match is stored, every further node is refused, which stops the walk from
                // going any deeper.
                return isUnset(descriptor);
            }

            @Override
            public void visit(Object next) {
                CallableDescriptor descriptor = (CallableDescriptor) next;
                store(descriptor);
            }

            public void store(CallableDescriptor descriptor) {
                descriptor.getClass();
                // The null check keeps the first match even if visit is called again. The
                // predicate must return a Boolean: a null or any other type fails on the cast or
                // on unboxing.
                if (resultHolder.value == null && ((Boolean) extraParams.invoke(descriptor)).booleanValue()) {
                    resultHolder.value = descriptor;
                }
            }

            public boolean isUnset(CallableDescriptor callableDescriptor) {
                callableDescriptor.getClass();
                if (resultHolder.value == null) {
                    return true;
                }
                return false;
            }

            @Override
            public CallableDescriptor result() {
                return (CallableDescriptor) resultHolder.value;
            }
        });
    }

    public static CallableDescriptor findFirstMatchingDefault(CallableDescriptor callableDescriptor, boolean z, Function1 extraParams, int i, Object obj) {
        // Bit 0 of the mask selects the default for z. With i = 1 the caller's z is replaced by
        // false; with i = 0 it is kept. No other bit is examined.
        if ((i & 1) != 0) {
            z = false;
        }
        return findFirstMatching(callableDescriptor, z, extraParams);
    }

    /**
     * With includeSelf true, this first steps to getParentCallable() and lists the parent's
     * members, not the descriptor's own.
     */
    public static final Iterable listMembers(boolean includeSelf, CallableDescriptor callableDescriptor) {
        if (includeSelf) {
            if (callableDescriptor != null) {
                callableDescriptor = callableDescriptor.getParentCallable();
            } else {
                callableDescriptor = null;
            }
        }
        // Null is tolerated at every level: a null descriptor, a null parent or a null member
        // collection all give an empty list instead of throwing, unlike in listDeclaredMembers.
        if (callableDescriptor != null) {
            Collection declaredMembers = callableDescriptor.getDeclaredMembers();
            if (declaredMembers != null) {
                return (declaredMembers);
            }
        }
        return (EmptyLists.emptyList());
    }

    public static final ClassIdentifier getAnnotationClassId(DeclarationDescriptor declarationDescriptor) {
        declarationDescriptor.getClass();
        PackageIdentifier packageFragment = getPackageFragment(declarationDescriptor);
        // An invalid package identifier is treated the same as a missing one, so only a valid
        // identifier is converted to a class identifier.
        if (!packageFragment.isValid()) {
            packageFragment = null;
        }
        if (packageFragment != null) {
            return packageFragment.toClassIdentifier();
        }
        return null;
    }

    public static final ClassDescriptor getClassDescriptor(ResolveContext resolveContext) {
        resolveContext.getClass();
        // Takes the module's unwrapped value and returns its descriptor only when that descriptor
        // is a ClassDescriptor; any other classifier gives null.
        ClassifierDescriptor descriptor = resolveContext.getModule().unwrap().getDescriptor();
        return descriptor instanceof ClassDescriptor ? (ClassDescriptor) descriptor : null;
    }

    /**
     * The scope comes from the module that owns the declaration, not from the declaration's own
     * container.
     */
    public static final MemberScope getMemberScope(DeclarationDescriptor declarationDescriptor) {
        declarationDescriptor.getClass();
        return getContainingModule(declarationDescriptor).getMemberScope();
    }

    /**
     * Builds the identifier recursively, from the outermost class inward. For example, class Inner
     * in class Outer in package p gives getClassIdOf(Outer) = CaseRequest(p, Outer), then
     * child(Inner). Null is returned for a null classifier, a missing container, or a container
     * that is neither a PackageViewDescriptor nor a NestedDeclaration. That null then passes up
     * through every enclosing call.
     */
    public static final CaseRequest getClassIdOf(ClassifierDescriptor classifierDescriptor) {
        CaseRequest classIdOf;
        if (classifierDescriptor == null) {
            return null;
        }
        DeclarationDescriptor containingDeclaration = classifierDescriptor.getContainingDeclaration();
        if (containingDeclaration == null) {
            return null;
        }
        if (containingDeclaration instanceof PackageViewDescriptor) {
            return new CaseRequest(((PackageViewDescriptor) containingDeclaration).getPackageName(), Objects.requireNonNull(classifierDescriptor.getName()));
        }
        // A NestedDeclaration container is cast to ClassifierDescriptor for the recursive call, so
        // such a container must also be a classifier or a ClassCastException follows.
        if (!(containingDeclaration instanceof NestedDeclaration) || (classIdOf = getClassIdOf((ClassifierDescriptor) containingDeclaration)) == null) {
            return null;
        }
        Identifier name = classifierDescriptor.getName();
        name.getClass();
        return classIdOf.child(name);
    }

    public static final ClassIdentifier getClassId(DeclarationDescriptor declarationDescriptor) {
        // Delegates to DescriptorHelper and turns a null answer into an immediate
        // NullPointerException.
        ClassIdentifier classIdentifier = DescriptorHelper.getClassIdentifier(declarationDescriptor);
        classIdentifier.getClass();
        return classIdentifier;
    }

    public static final PackageIdentifier getPackageFragment(DeclarationDescriptor declarationDescriptor) {
        // Same null rule as getClassId: a null package identifier throws here instead of being
        // returned.
        PackageIdentifier packageIdentifier = DescriptorHelper.getPackageIdentifier(declarationDescriptor);
        packageIdentifier.getClass();
        return packageIdentifier;
    }

    /**
     * A null class gives null, and so does a source of any other kind; only a JavaSource is
     * returned.
     */
    public static final JavaSource getPropertyTypeDescriptor(ClassDescriptor classDescriptor) {
        SourceElement source = null;
        if (classDescriptor != null) {
            source = classDescriptor.getSource();
        }
        return source instanceof JavaSource ? (JavaSource) source : null;
    }

    public static final LookupResult getTypeParameterScope(ModuleDescriptor moduleDescriptor) {
        moduleDescriptor.getClass();
        // The lookup result must be non-null; the method always returns LookupResult.Empty.
        moduleDescriptor.getLookup(LookupContext.empty()).getClass();
        return LookupResult.Empty.INSTANCE;
    }

    public static final ModuleDescriptor getContainingModule(DeclarationDescriptor declarationDescriptor) {
        declarationDescriptor.getClass();
        ModuleDescriptor moduleOf = DescriptorHelper.getModuleOf(declarationDescriptor);
        moduleOf.getClass();
        return moduleOf;
    }

    /**
     * Same shape as getPropertyTypeDescriptor, but it keeps only a DeserializedSource.
     */
    public static final DeserializedSource getFunctionDescriptor(ClassDescriptor classDescriptor) {
        SourceElement source = null;
        if (classDescriptor != null) {
            source = classDescriptor.getSource();
        }
        return source instanceof DeserializedSource ? (DeserializedSource) source : null;
    }

    public static final Sequence getFqName(DeclarationDescriptor declarationDescriptor) {
        declarationDescriptor.getClass();
        // Removes the first element of the getFqNameSafe chain. If that chain starts at the
        // descriptor itself, what remains is its containers, from nearest outward.
        return Sequences.drop(getFqNameSafe(declarationDescriptor), 1);
    }

    public static final Sequence getFqNameSafe(DeclarationDescriptor declarationDescriptor) {
        // Each element is derived from the previous one by ContainingDeclarationMapper, that is,
        // by getContainingDeclaration.
        return SequenceBuilder.ancestors(declarationDescriptor, ContainingDeclarationMapper.INSTANCE);
    }

    public static final CallableDescriptor unwrapSubstitution(CallableDescriptor callableDescriptor) {
        callableDescriptor.getClass();
        // Unwraps one level only. If the delegate is itself a DelegatedDescriptor, that inner
        // delegated descriptor is what gets returned. A null delegate fails at the next check.
        CallableDescriptor delegate = callableDescriptor instanceof DelegatedDescriptor ? ((DelegatedDescriptor) callableDescriptor).getDelegate() : callableDescriptor;
        delegate.getClass();
        return delegate;
    }

    public static final ClassDescriptor findCompanionObject(ClassDescriptor classDescriptor) {
        classDescriptor.getClass();
        // Walks the supertypes of the class's default type in their given order and returns the
        // first that qualifies, so the result depends on supertype order. If no supertype
        // qualifies, the method returns null.
        for (Object obj : classDescriptor.getDefaultType().unwrap().getSupertypes()) {
            TypeValue typeValue = (TypeValue) obj;
            // A supertype is skipped when MemberScope.isCompanion is true for it, or when
            // DescriptorHelper does not report its descriptor as a class.
            if (!MemberScope.isCompanion(typeValue)) {
                ClassifierDescriptor descriptor = typeValue.unwrap().getDescriptor();
                if (DescriptorHelper.isClassDescriptor(descriptor)) {
                    Objects.requireNonNull(descriptor);
                    return (ClassDescriptor) descriptor;
                }
            }
        }
        return null;
    }

    public static final boolean isSuppressed(ModuleDescriptor moduleDescriptor) {
        moduleDescriptor.getClass();
        // The lookup result must be non-null; the method always returns false.
        moduleDescriptor.getLookup(LookupContext.empty()).getClass();
        return false;
    }

    public static final Sequence listDeclaredMembers(CallableDescriptor callableDescriptor, boolean includeSelf) {
        callableDescriptor.getClass();
        // There is no null check here, unlike in listMembers. With includeSelf true the parent
        // callable must exist, and the declared member collection must be non-null or the check
        // below throws.
        if (includeSelf) {
            callableDescriptor = callableDescriptor.getParentCallable();
        }
        // The descriptor itself, or its parent after the step above, comes first. The flattened
        // results for each member follow in turn, which gives a pre-order listing of the member
        // tree.
        Sequence maybeSequence = SequenceBuilder.singleton(callableDescriptor);
        Collection declaredMembers = callableDescriptor.getDeclaredMembers();
        declaredMembers.getClass();
        // SelfOrParentMapper calls back into this method, through getValueParameterTypes, for
        // every member and with the same flag. So with includeSelf true, every level again
        // switches to its parent callable before listing.
        return Sequences.plus(maybeSequence, Sequences.flatMap(ListUtils.toList((Iterable) declaredMembers), new SelfOrParentMapper(includeSelf)));
    }
}
