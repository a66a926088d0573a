/*
 * Holds three shared animation specs and a suspending helper that moves an Animatable to a
 * fraction, either animated or snapped. The static block builds the specs once: fade-in at 120
 * with the standard easing, and slide at 150 and fade-out at 120, both using the one emphasized
 * cubic curve. animate follows the coroutine convention: a suspension marker from the Animatable
 * goes straight back to the caller, and Unit is returned once the move has finished.
 */
package app.mutation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import interaction.Interaction;
import motion.Animatable;
import motion.AnimationSpec;
import motion.AnimationTarget;
import motion.CubicBezierEasing;
import motion.Easing;
import motion.Easings;
import suspension.CoroutineSingletons;
import units.Dp;

public abstract class AnimationSpecs {
    public static final AnimationSpec fadeInSpec;
    public static final AnimationSpec fadeOutSpec;
    public static final Easing emphasizedEasing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
    public static final AnimationSpec slideSpec;

    // Animates to the target when an interaction supplies a target, otherwise snaps to it.
    public static final Object animate(Animatable animatable, float fraction, Interaction start, Interaction end, Continuation continuation) {
        AnimationTarget target;
        // The end interaction wins over the start one when both are given; with neither, the value
        // is snapped.
        if (end != null) {
            target = AnimationTargets.converter.fromEnd(end);
        } else if (start != null) {
            target = AnimationTargets.converter.fromStart(start);
        } else {
            target = null;
        }
        if (target != null) {
            // The mask 12 marks the two null arguments as defaulted, so animateTo uses its own
            // values for them.
            Object animateTo$default = Animatable.animateTo$default(animatable, Dp.of(fraction), target, null, null, continuation, 12, null);
            // Handing the suspension marker back unchanged lets the caller's coroutine resume this
            // call later; any other result means the animation already completed.
            if (animateTo$default == CoroutineSingletons.getCOROUTINE_SUSPENDED()) {
                return animateTo$default;
            }
            return Unit.INSTANCE;
        }
        Object snapTo = animatable.snapTo(Dp.of(fraction), continuation);
        if (snapTo == CoroutineSingletons.getCOROUTINE_SUSPENDED()) {
            return snapTo;
        }
        return Unit.INSTANCE;
    }

    static {
        // Slide and fade-out share this single easing instance, while fade-in uses the standard
        // easing.
        Easing emphasizedEasing2 = emphasizedEasing;
        fadeInSpec = new AnimationSpec(120, 0, Easings.standard(), 2, null);
        slideSpec = new AnimationSpec(150, 0, emphasizedEasing2, 2, null);
        fadeOutSpec = new AnimationSpec(120, 0, emphasizedEasing2, 2, null);
    }

    public static final AnimationSpec getFadeInSpec() {
        return fadeInSpec;
    }

    public static final AnimationSpec getSlideSpec() {
        return slideSpec;
    }

    public static final AnimationSpec getFadeOutSpec() {
        return fadeOutSpec;
    }
}
