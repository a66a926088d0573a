/*
 * Builds a type from a classifier and KTypeProjection arguments. createClassType picks a
 * descriptor by the classifier's runtime class, checks the argument count against
 * descriptor.q().j(), and wraps the result of createTypeWithArguments in an l_2.
 * createTypeWithArguments converts each argument with its position through createTypeProjection
 * and passes the list, the constructor and the nullability to u0_2.m.
 */
package typeutil;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kr0.i2_2;
import kr0.v3_2;
import kr0.z3_2;

import app.type.b2_2;
import app.type.c1_2;
import app.type.c2_2;
import app.type.j1_2;
import app.type.m2_2;
import app.type.q1_2;
import app.type.r0;
import app.type.u0_2;
import app.type.u1_2;

import app.classresolve.h_2;
import app.classresolve.l1_2;

import app.types.l_2;

/**
 * Creates class types from classifiers and type projections.
 */
public abstract class TypeCreatorKt {

  /**
   * Creates a type for the given classifier with the given arguments.
   * The number of arguments must match the declared type parameters.
   */
  public static final l_2 createClassType(KClassifier classifier, List arguments, boolean hasQuestionMark) {
    h_2 descriptor;
    // Only i2_2 and v3_2 classifiers are accepted; any other throws z3_2 naming the classifier and
    // its runtime class.
    if (classifier instanceof i2_2) {
      descriptor = ((i2_2) classifier).y0();
    } else if (classifier instanceof v3_2) {
      descriptor = ((v3_2) classifier).e();
    } else {
      throw new z3_2("Cannot create type for an unsupported classifier: " + classifier + " (" + classifier.getClass() + ")");
    }

    // A count mismatch throws IllegalArgumentException before any projection is built.
    SimpleTypesKt.checkArgumentCount(descriptor.q().j().size(), arguments.size());

    Object companion = l_2.i1;
    return new l_2(createTypeWithArguments(descriptor.q(), arguments, hasQuestionMark), null, 2, null);
  }

  public static final c1_2 createTypeWithArguments(u1_2 typeConstructor, List arguments, boolean hasQuestionMark) {
    List declarationTypeParameters = typeConstructor.j();
    q1_2 attributes = q1_2.Y.k();
    // collectionSizeOrDefault returns the list's size here, so the capacity equals the argument
    // count.
    ArrayList projections = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
    Iterator iterator = arguments.iterator();
    int index = 0;
    while (iterator.hasNext()) {
      Object argument = iterator.next();
      int nextIndex = index + 1;
      // index goes negative only after wrapping past Integer.MAX_VALUE, which throwIndexOverflow
      // reports.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }
      projections.add(createTypeProjection(declarationTypeParameters, index, (KTypeProjection) argument));
      index = nextIndex;
    }
    return u0_2.m(attributes, typeConstructor, projections, hasQuestionMark, null, 16, null);
  }

  private static b2_2 createTypeProjection(List declarationTypeParameters, int index, KTypeProjection projectionInfo) {
    var projectedType = (l_2) projectionInfo.getType();
    r0 type = projectedType == null ? null : projectedType.b0();
    var variance = projectionInfo.getVariance();
    // Null variance, as in KTypeProjection.STAR; get(index) requires the index to lie within
    // declarationTypeParameters.
    if (variance == null) {
      // star projection for the matching type parameter
      return new j1_2((l1_2) declarationTypeParameters.get(index));
    }

    // Each KVariance maps to the m2_2 constant of the same direction, keeping the unwrapped type,
    // which may be null.
    return switch (variance) {
      case INVARIANT -> new c2_2(m2_2.INVARIANT, type);
      case IN -> new c2_2(m2_2.IN_VARIANCE, type);
      case OUT -> new c2_2(m2_2.OUT_VARIANCE, type);
      default -> {
        throw new NoWhenBranchMatchedException();
      }
    };
  }
}
