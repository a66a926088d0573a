/*
 * A screen that shows a notice, an action item and two legal links. attachFragment sets the notice
 * and information severity, binds the presenter and adds the item. Picking the item runs the
 * license pipeline through LicenseRepository.observeLicense, with reloadState handed on. Picking a
 * link resolves and opens it. Each resulting subscription is registered with addListener.
 */
package app.info

import com.quanorix.app.endpointsecurity.R

import android.net.Uri
import app.base3.BaseScreen
import app.base3.MenuItem
import app.base3.MenuItemFactory
import app.config6.NotificationSeverity
import app.resources.ids.ResourceIdBlockTwo
import com.quanorix.commongui.gui.common.fragments.PageContentFragment
import com.quanorix.commongui.gui.common.fragments.FragmentContract
import analytics.PlaceholderResolver
import uri.StringChecker
import w80.UriLauncher

class LicenseFragment : BaseScreen() {
    /**
     * This one instance is both bound in attachFragment and returned by getPresenter, and its root
     * view supplies the context for opening links.
     */
    private val presenter: SupportLinksFragment = SupportLinksFragment()
    /**
     * Created with id 0, but clicks are matched against getResolvedId(), not against 0.
     */
    private val loadingId: MenuItem = MenuItemFactory.createItem(0, ResourceIdBlockTwo.actionItemLabel)

    private fun reloadState() {
        onBackAction()
    }

    override fun attachFragment(fragment: FragmentContract) {
        super.attachFragment(fragment)
        showNotice(ResourceIdBlockTwo.screenNotice)
        onPageStatusChanged(NotificationSeverity.INFORMATION)
        presenter.bind(this)
        onItemChanged(null, loadingId)
    }

    override fun onItemSelected(itemId: Int) {
        // Returns early, so super.onItemSelected never sees this item, unlike the links and any
        // other id.
        if (itemId == loadingId.getResolvedId()) {
            val repository = locate(LicenseRepository::class.java)
            addListener(repository.observeLicense().H { reloadState() })
            return
        }

        // Any other id yields null, so nothing is opened and the id only reaches super.
        val link = when (itemId) {
            R.id.termsOfUseLink -> "https://go.vendor.example/terms_business?product=eesa&lang=[[language]]"
            R.id.privacyPolicyLink -> "https://go.vendor.example/privacy_policy_business?product=eesa&lang=[[language]]"
            else -> null
        }

        if (link != null) {
            // Resolves the link placeholders in the background, then opens the result.
            val disposable: io.reactivex.rxjava3.disposables.Disposable = tu0.r_2.c {
                val resolver = locate(PlaceholderResolver::class.java)
                resolver.resolveWrapped(StringChecker(link))
            }.M { data ->
                val context = presenter.getRootView().getContext()
                // The resolved value is parsed as a Uri and opened with the presenter's root view
                // context.
                UriLauncher.open(context, Uri.parse(data.value))
            }
            addListener(disposable)
        }

        super.onItemSelected(itemId)
    }

    override fun getPresenter(): PageContentFragment {
        return presenter
    }
}
