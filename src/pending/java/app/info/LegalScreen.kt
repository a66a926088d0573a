/*
 * A legal-information menu screen. On attach it shows a notice, sets an informational status,
 * attaches its presenter and adds one extra menu item. Selecting that item subscribes to license
 * updates. Selecting one of the two legal link ids resolves the placeholders in a templated
 * address and opens the result. Each subscription goes through addListener.
 */
package app.info

import com.quanorix.app.endpointsecurity.R

import android.content.Context
import android.net.Uri
import app.base3.BaseScreen
import app.base3.MenuItem
import app.base3.MenuItemFactory
import app.config6.NotificationSeverity
import analytics.PlaceholderResolver
import app.resources.ids.ResourceIds
import com.quanorix.commongui.gui.common.fragments.PageContentFragment
import app.web.LinkOpener
import com.quanorix.commongui.gui.common.fragments.FragmentContract
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.rx3.rxSingle
import uri.StringChecker
import uri.UriData

class LegalScreen constructor() : BaseScreen() {

    private val presenter: PrivacyLinksFragment = PrivacyLinksFragment()

    /**
     * onItemSelected matches this item by getResolvedId rather than by a fixed R.id.
     */
    private val linkItem: MenuItem = MenuItemFactory.createItem(
        0,
        ResourceIds.linkItemTitle
    )

    override fun attachFragment(fragment: FragmentContract?) {
        super.attachFragment(fragment)

        this.showNotice(ResourceIds.noticeText)
        this.onPageStatusChanged(NotificationSeverity.INFORMATION)
        this.presenter.attach(this)
        this.onItemChanged(null, this.linkItem)
    }

    override fun getPresenter(): PageContentFragment? {
        return this.presenter
    }

    override fun onItemSelected(itemId: Int) {
        if (itemId == this.linkItem.getResolvedId()) {
            // Every emission of observeLicense calls onBackAction, not only the first. The early
            // return skips the base handler for this item.
            addListener(getComponent(LicenseRepository::class.java)!!.observeLicense().subscribe { onBackAction() })
            return
        }

        // Only the two legal link ids map to a template with a language placeholder. Any other id
        // gives null, so no link is opened and only the base handler runs.
        val urlString = when (itemId) {
            R.id.termsOfUseLink ->
                "https://go.vendor.example/terms_business?product=eesa&lang=[[language]]"
            R.id.privacyPolicyLink ->
                "https://go.vendor.example/privacy_policy_business?product=eesa&lang=[[language]]"
            else -> null
        }

        urlString?.let { first ->
            // Resolves the placeholders of the link, then opens it
            val disposable = rxSingle {
                val resolver = getComponent(PlaceholderResolver::class.java)!!
                resolver.resolveWrapped(StringChecker(first))
            }.subscribe(object : Consumer<UriData> {
                fun openLink(uriText: String) {
                    // No observeOn is applied, so this runs on the thread where the rxSingle
                    // coroutine completes, which is Dispatchers.Default when no context is given.
                    val context: Context? = presenter.getContentView().context
                    LinkOpener.open(context, Uri.parse(uriText))
                }

                override fun accept(uriData: UriData) {
                    openLink(uriData.value)
                }
            })

            this.addListener(disposable)
        }

        super.onItemSelected(itemId)
    }
}
