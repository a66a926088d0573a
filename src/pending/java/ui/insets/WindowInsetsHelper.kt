/*
 * Small view helpers. One installs a listener that applies window insets to a view as margins and
 * consumes them. Another switches a view between visible and gone.
 */
package ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {

    fun setInsetsListener(view: View, topInset: Boolean = true) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyInsetsMargins(topInset, v, insets)
        }
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun applyInsetsMargins(
        topInset: Boolean,
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val safeInsets = insets.g(WindowInsetsCompat.Type.i())

        // The view must have MarginLayoutParams; any other layout params type makes this cast
        // throw.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.run {
            topMargin = if (topInset) safeInsets.b else 0
            leftMargin = safeInsets.a
            bottomMargin = safeInsets.d
            rightMargin = safeInsets.c
            v.layoutParams = this
        }
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
