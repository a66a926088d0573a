/*
 * Factory helpers that build DestinationCondition rules, either from an explicit class and
 * redirect producer or from a Screen instance whose class becomes the destination.
 */
package navigation;

import app.callback.Producer;

import app.check.NegatableCheck;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Reflection;

public abstract class DestinationConditions {
    public static final NavigationRule of(KClass classRef, NegatableCheck negatableCheck, Producer producer) {
        return new DestinationCondition(classRef, negatableCheck, producer);
    }

    public static final NavigationRule ofClass(Screen destination, NegatableCheck negatableCheck) {
        // With no redirect given, NoRedirect supplies NoDirections. The destination is the
        // screen's runtime Kotlin class, so screens of different subclasses yield distinct rules.
        return new DestinationCondition(Reflection.getOrCreateKotlinClass(destination.getClass()), negatableCheck, NoRedirect.INSTANCE);
    }

    public static final NavigationRule ofClassWithRedirect(Screen destination, NegatableCheck negatableCheck, Producer producer) {
        return new DestinationCondition(Reflection.getOrCreateKotlinClass(destination.getClass()), negatableCheck, producer);
    }
}
