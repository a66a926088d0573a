/*
 * Animates a container's size between transition states and places the content inside the animated
 * bounds. g_2 holds the transition, the alignment and a per-state map of sizes. Its d() decides
 * whether size animation is on, optionally clips, and appends a b_2 element carrying the
 * animation, the transform state and the scope. b_2 creates or updates a c_2 node with those
 * values. During measurement c_2 either records the child's size or runs the animation between
 * remembered sizes, then lays out at that size and aligns the child within it.
 */
package g2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import e2.f1_2
import e2.s0_2
import androidx.compose.ui.unit.IntSize
import f5.g1_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import h2.h2_2
import h2.p3_2
import h2.s2_2
import h5.a1_2
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Transition scope that keeps the content alignment and the sizes measured per target state,
 * and builds the modifier that animates the container size.
 */
class g_2(
    val a: h2_2,
    private var b: androidx.compose.ui.Alignment,
    private var c: androidx.compose.ui.unit.LayoutDirection,
) : f_2 {
    /**
     * Latest animated-size State, set by c_2 through i() during measurement and cleared by d()
     * while size animation is off.
     */
    private var f: State? = null
    private val d: MutableState = SnapshotStateKt.i(IntSize.a())

    /**
     * Looked up by target state in c_2; each entry is read as a State holding an IntSize, and a
     * missing entry falls back to IntSize.a().
     */
    private val e: s0_2 = f1_2.b()

    override fun a(): Any? = a.t().a()

    override fun b(): Any? = a.t().b()

    @Composable
    fun d(transform: o_2): androidx.compose.ui.Modifier {
        // Remembered per scope, so once switched on it stays on across recompositions until the
        // two values compared below are equal.
        val sizeVisible = remember(this) {
            SnapshotStateKt.i(false)
        }

        val sizeTransitionAnimation = SnapshotStateKt.o(transform.b())
        // Equal values turn size animation off; otherwise it turns on only when a transform is
        // present, so a null transform leaves the previous flag unchanged.
        if (a.o() == a.v()) {
            sizeVisible.value = false
        } else if (sizeTransitionAnimation.value != null) {
            sizeVisible.value = true
        }
        var sizeAnimation: h2_2.a_2? = null
        val baseModifier: androidx.compose.ui.Modifier =
            if (sizeVisible.value as Boolean) {
                sizeAnimation = s2_2.n(a, p3_2.w(IntSize))
                // Clip while the size animates unless the size transform turns clipping off.
                remember(sizeAnimation) {
                    val factory = sizeTransitionAnimation.value as g0_2?
                    if (factory != null && !factory.j()) {
                        androidx.compose.ui.Modifier.a_5
                    } else {
                        m4.f_2.b(androidx.compose.ui.Modifier.a_5)
                    }
                }
            } else {
                f = null
                androidx.compose.ui.Modifier.a_5
            }
        // The element is appended even when animation is off; it then carries a null animation,
        // and c_2 just measures and records the child's size.
        return baseModifier.f(b_2<Any?>(sizeAnimation, sizeTransitionAnimation, this))
    }

    fun g(): androidx.compose.ui.Alignment = b

    fun h(): s0_2 = e

    fun i(f: State) {
        this.f = f
    }

    fun j(b: androidx.compose.ui.Alignment) {
        this.b = b
    }

    fun k(c: androidx.compose.ui.unit.LayoutDirection) {
        this.c = c
    }

    fun l(l: IntSize) {
        d.value = l
    }

    /**
     * Keeps a Boolean in snapshot state; i() returns this instance and ignores the incoming
     * parentData.
     */
    class a_2(initialValue: Boolean) : g1_2 {
        private val b: MutableState = SnapshotStateKt.i(initialValue)

        fun h(): Boolean = b.value as Boolean

        override fun i(scope: androidx.compose.ui.unit.Density, parentData: Any?): Any? = this

        fun j(value: Boolean) {
            b.value = value
        }
    }

    class b_2<S>(
        sizeAnimation: h2_2.a_2?,
        sizeTransform: State,
        scope: g_2,
    ) : a1_2<c_2>() {
        val b: h2_2.a_2? = sizeAnimation
        val c: State = sizeTransform
        val d: g_2 = scope

        override fun equals(other: Any?): Boolean {
            if (other is b_2<*>) {
                if (other.b == b && other.c == c && other.d == d) {
                    return true
                }
            }
            return false
        }

        /**
         * Combines the same three fields that equals compares, using 0 for a null animation, so
         * equal elements hash alike.
         */
        override fun hashCode(): Int =
            (d.hashCode() * 31 + (b?.hashCode() ?: 0)) * 31 + c.hashCode()

        override fun h(): c_2 = c_2(b, c, d)

        override fun j(node: c_2) {
            node.J2(b)
            node.K2(c)
            node.I2(d)
        }
    }

    class c_2(
        t1: h2_2.a_2?,
        u1: State,
        v1: g_2,
    ) : c0_2() {
        private var t1: h2_2.a_2? = t1
        private var u1: State = u1
        private var v1: g_2 = v1

        // Size last reported outside lookahead; unspecified until then.
        private var w1: IntSize = g2.b_2.d()

        fun F2(): g_2 = v1

        fun G2(): State = u1

        /**
         * Uses the fresh size until one has been recorded; on the first pass w1 is unspecified, so
         * H2(s) returns s.
         */
        fun H2(size: IntSize): IntSize {
            if (w1 == g2.b_2.d()) {
                return size
            }
            return w1
        }

        fun I2(v1: g_2) {
            this.v1 = v1
        }

        fun J2(t1: h2_2.a_2?) {
            this.t1 = t1
        }

        fun K2(u1: State) {
            this.u1 = u1
        }

        override fun b(measureScope: MeasureScope, measurable: Measurable, l: Long): MeasureResult {
            val placeable = measurable.k0(l)
            // Packs the first value into the high 32 bits and the second into the low 32; the mask
            // keeps a negative second value from sign-extending over the first. For example, 100
            // and 50 give 429496729650.
            val finalSize = IntSize((placeable.M0().toLong() shl 32) or (placeable.E0().toLong() and 0xffffffffL))

            val t1 = this.t1
            val measuredSize: IntSize
            if (measureScope.q0()) {
                measuredSize = finalSize
            } else if (t1 == null) {
                measuredSize = finalSize
                w1 = finalSize
            } else {
                // For the state equal to F2().b(), both lambdas use H2, so the animation starts
                // from the last reported size; other states use their stored sizes. Where the
                // transform supplies no animation, the fallback is used.
                val animatedSize = t1.a(
                    { segment: h2_2.b_2 ->
                        val start = if (segment.b() == F2().b()) {
                            H2(finalSize)
                        } else {
                            (F2().h().e(segment.b()) as State?)?.value as IntSize? ?: IntSize.a()
                        }
                        val end = (F2().h().e(segment.a()) as State?)?.value as IntSize? ?: IntSize.a()
                        val animation = (G2().value as g0_2?)?.a(start, end)
                        // This fallback applies when there is no transform or when the transform
                        // returns null; it is built with stiffness 400.
                        animation ?: h2.m_2.j(stiffness = 400.0f)
                    },
                    { state: Any? ->
                        if (state == F2().b()) {
                            H2(finalSize)
                        } else {
                            (F2().h().e(state) as State?)?.value as IntSize? ?: IntSize.a()
                        }
                    }
                )
                // The animated State is stored on the scope, and its current value is kept as w1
                // for the next pass.
                v1.i(animatedSize)
                measuredSize = animatedSize.value as IntSize
                w1 = animatedSize.value as IntSize
            }
            return measureScope.c1(measuredSize.width, measuredSize.height) {
                val position = F2().g().a(finalSize, measuredSize, androidx.compose.ui.unit.LayoutDirection.Ltr)
                placeable.L(position)
            }
        }

        override fun q2() {
            super.q2()
            // After the inherited call, resets w1 so that the next measurement starts again from
            // the child's own size.
            w1 = g2.b_2.d()
        }
    }
}
