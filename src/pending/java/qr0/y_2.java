/*
 * Static lookups that take an h0_2 descriptor and a us0.b_2 request and find a classifier by
 * walking a package scope and then nested member scopes. c does the walk, first through the
 * descriptor from ys0.s_2.a when there is one, then through moduleDescriptor itself. b and f
 * narrow c's result to e_2 or k1_2. d hands the chain of requests to fallbackResolver when b finds
 * nothing.
 */
package qr0;

import java.util.List;

public abstract class y_2 {
    public static int a(us0.b_2 caseRequest) {
        return e(caseRequest);
    }

    public static final e_2 b(h0_2 moduleDescriptor, us0.b_2 caseRequest) {
        // getClass() on each argument throws NullPointerException for null, so the entry points
        // reject null arguments before any lookup.
        moduleDescriptor.getClass();
        caseRequest.getClass();
        h_2 classifier = c(moduleDescriptor, caseRequest);
        // Any other classifier type, or null from c, yields null.
        if (classifier instanceof e_2) {
            return (e_2) classifier;
        }
        return null;
    }

    public static final k1_2 f(h0_2 moduleDescriptor, us0.b_2 caseRequest) {
        moduleDescriptor.getClass();
        caseRequest.getClass();
        h_2 classifier = c(moduleDescriptor, caseRequest);
        if (classifier instanceof k1_2) {
            return (k1_2) classifier;
        }
        return null;
    }

    public static final h_2 c(h0_2 moduleDescriptor, us0.b_2 caseRequest) {
        moduleDescriptor.getClass();
        caseRequest.getClass();
        // When ys0.s_2.a gives null, only moduleDescriptor is searched, and the walk returns null
        // at the first failed step.
        h0_2 alternateModule = ys0.s_2.a(moduleDescriptor);
        if (alternateModule == null) {
            u0_2 packageView = moduleDescriptor.J(caseRequest.f());
            // The first name is looked up in the package scope; first throws
            // NoSuchElementException if the name list is empty.
            List names = caseRequest.g().e();
            h_2 classifier = packageView.t().f((us0.f_2) kotlin.collections.CollectionsKt.first(names), yr0.d_2.FROM_DESERIALIZATION);
            if (classifier == null) {
                return null;
            }
            // Each later name must resolve inside the member scope of the previous result, and
            // only an e_2 result carries on: for names [A, B], A is found in the package scope,
            // then B inside A.
            for (us0.f_2 name : (List<us0.f_2>) names.subList(1, names.size())) {
                if (!(classifier instanceof e_2)) {
                    return null;
                }
                h_2 nestedClassifier = ((e_2) classifier).Y().f(name, yr0.d_2.FROM_DESERIALIZATION);
                if (nestedClassifier instanceof e_2) {
                    classifier = (e_2) nestedClassifier;
                } else {
                    classifier = null;
                }
                if (classifier == null) {
                    return null;
                }
            }
            return classifier;
        }
        // Look the class up through the alternate module first, then in the module itself
        u0_2 packageView = alternateModule.J(caseRequest.f());
        List names = caseRequest.g().e();
        h_2 classifier = packageView.t().f((us0.f_2) kotlin.collections.CollectionsKt.first(names), yr0.d_2.FROM_DESERIALIZATION);
        // A failure here leaves classifier null and breaks out, so the same walk is retried below
        // on moduleDescriptor; a success is returned without that retry.
        if (classifier != null) {
            for (us0.f_2 name : (List<us0.f_2>) names.subList(1, names.size())) {
                if (!(classifier instanceof e_2)) {
                    classifier = null;
                    break;
                }
                h_2 nestedClassifier = ((e_2) classifier).Y().f(name, yr0.d_2.FROM_DESERIALIZATION);
                if (nestedClassifier instanceof e_2) {
                    classifier = (e_2) nestedClassifier;
                } else {
                    classifier = null;
                }
                if (classifier == null) {
                    break;
                }
            }
        }
        if (classifier == null) {
            u0_2 ownPackageView = moduleDescriptor.J(caseRequest.f());
            List ownNames = caseRequest.g().e();
            h_2 ownClassifier = ownPackageView.t().f((us0.f_2) kotlin.collections.CollectionsKt.first(ownNames), yr0.d_2.FROM_DESERIALIZATION);
            if (ownClassifier == null) {
                return null;
            }
            for (us0.f_2 name : (List<us0.f_2>) ownNames.subList(1, ownNames.size())) {
                if (!(ownClassifier instanceof e_2)) {
                    return null;
                }
                h_2 nestedClassifier = ((e_2) ownClassifier).Y().f(name, yr0.d_2.FROM_DESERIALIZATION);
                if (nestedClassifier instanceof e_2) {
                    ownClassifier = (e_2) nestedClassifier;
                } else {
                    ownClassifier = null;
                }
                if (ownClassifier == null) {
                    return null;
                }
            }
            return ownClassifier;
        }
        return classifier;
    }

    public static final e_2 d(h0_2 moduleDescriptor, us0.b_2 caseRequest, m0_2 fallbackResolver) {
        moduleDescriptor.getClass();
        caseRequest.getClass();
        fallbackResolver.getClass();
        // The direct lookup is tried first, and only a null result reaches the fallback.
        e_2 classDescriptor = b(moduleDescriptor, caseRequest);
        if (classDescriptor != null) {
            return classDescriptor;
        }
        // generateSequence starts at caseRequest and keeps applying y_2$a.l1 until it yields null:
        // a request R whose e() is O, with O.e() null, gives [R, O], and each element is mapped by
        // x_2.X before the list is passed on.
        return fallbackResolver.d(caseRequest, kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.generateSequence(caseRequest, y_2$a.l1), x_2.X)));
    }

    /**
     * Returns 0 for every non-null request, and a returns the same value.
     */
    public static final int e(us0.b_2 caseRequest) {
        caseRequest.getClass();
        return 0;
    }
}
