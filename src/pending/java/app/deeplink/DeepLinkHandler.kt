/*
 * Opens configured links and help pages in a view activity. launch reads a string option from the
 * feature settings and runs its work inside the Completable built by c. Depending on x0, it opens
 * either a fallback URL from the GUI resources or the option with its placeholders replaced, and
 * logs an error when x0 rejects the result. handleLink resolves a help page's URL through the link
 * resolver and passes it to ActivityStarter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.PlaceholderResolver
import app.features.FeatureConfigDefaults
import app.help.HelpLinkResolver
import app.inject2.DependencyProvider
import app.launcher.ActivityStarter
import com.quanorix.framework.android.IAndroidApi
import com.quanorix.logger.loggerv2.Logger
import com.quanorix.commongui.androidapi.GuiResources
import app.resid.ResourceIds
import app.uri.UriParser
import app.charsets.x0
import io.reactivex.rxjava3.core.Completable
import tu0.c
import uri.StringGuard

class DeepLinkHandler(
    private val context: Context,
    private val settings: FeatureConfigDefaults,
    private val linkResolver: HelpLinkResolver,
    private val linkFetcher: PlaceholderResolver
) : DependencyProvider, IAndroidApi {


    fun launch(): Completable {
        // The cast throws ClassCastException if the option holds a value that is not a String.
        val suffix = settings.getValue(FeatureConfigDefaults.suffixOption) as String
        return c { scope ->
            if (x0(suffix)) {
                startViewActivity(Uri.parse(GuiResources.getString(ResourceIds.fallbackUrl)))
                // Returning here skips placeholder substitution, so only one URL is opened per
                // run.
                return@c
            }
            val s = linkFetcher.replacePlaceholders(suffix)
            if (!x0(s)) {
                startViewActivity(Uri.parse(s))
            } else {
                Logger.asError().set(scope::class.java).log("ad9aa02ec67d644999895da806a50fca33f49b7250c0c724423d47a373858aba")
            }
        }
    }

    fun handleLink(page: HelpPage) {
        val sequence = page.url
        // A null or empty URL stops here, so StringGuard below only ever sees a non-empty value.
        if (sequence == null || sequence.isEmpty()) {
            return
        }
        val s = page.url
        ActivityStarter.start(context, UriParser.parse(linkResolver.resolve(StringGuard.requireNonNull(s))))
    }

    private fun startViewActivity(uri: Uri) {
        try {
            // NEW_TASK lets a non-Activity context start the activity, and REORDER_TO_FRONT brings
            // an existing instance forward.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })
        } catch (e: Exception) {
            // A launch failure, such as no activity handling the URI, is logged and not rethrown.
            Logger.asError().set(javaClass).set(e).log("Failed to start internal activity")
        }
    }

}
