/*
 * Loads the installed security apps off the main thread and publishes them, keeping a flag that
 * says whether any were found. A refresh runs at init, when the EULA page event fires and on a
 * get-all command. Each refresh subscribes a new Single whose result arrives on the main thread,
 * updates the flag and broadcasts the list.
 */
package devicecontrol;

import com.quanorix.framework.commands.Handler;

import app.apps2.InstalledAppProvider;
import app.config6.AppEventKeys;
import app.dispatch2.TypedKey;
import io.reactivex.rxjava3.core.Single;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import featuremodules.BaseModule;
import securityproducts.SecurityProductCommands;
import securityproducts.SecurityProductEvents;

import java.util.List;

/**
 * Checks the list of installed security products.
 */
public class EulaController extends BaseModule implements TypedKey {

    /**
     * Holds whether the last loaded product list was non-empty; it starts TRUE, so a query before
     * the first load completes returns true.
     */
    public Boolean eulaAccepted = Boolean.TRUE;

    @Override
    public void onInit() {
        super.onInit();

        refreshProducts();
    }

    @Override
    public Class getTargetClass() {
        return EulaController.class;
    }

    /**
     * Each call adds a new subscription through addListener; overlapping refreshes each store and
     * broadcast their own result, and the last to finish sets the flag.
     */
    @Handler(declaredIn = AppEventKeys.class, key = "ACCEPT_EULA_PAGE_DISPLAYED ")
    public void refreshProducts() {
        addListener(loadProductsAsync().subscribe(products -> storeProducts((List) products)));
    }

    @Handler(declaredIn = SecurityProductCommands.class, key = "SECURITY_PRODUCTS_GET_ALL")
    public void onSecurityProductsGetAll(Command evt) {
        refreshProducts();
    }

    @Handler(declaredIn = SecurityProductCommands.class, key = "SECURITY_PRODUCTS_DETECTED")
    public boolean areSecurityProductsDetected() {
        // Answers from the cached flag without loading, so the result reflects the most recently
        // completed refresh.
        return eulaAccepted;
    }

    public final Single loadProductsAsync() {
        // The provider lookup runs on the computation scheduler, and the result is delivered on
        // the Android main thread, where storeProducts then runs.
        return Single.fromCallable(this::getInstalledProducts).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final List getInstalledProducts() {
        return ((InstalledAppProvider) getProvider(InstalledAppProvider.class)).getInstalledSecurityApps();
    }

    public final void storeProducts(List products) {
        // An empty list sets the flag to false but is still broadcast.
        eulaAccepted = !products.isEmpty();
        CommandHelper.send(SecurityProductEvents.INSTALLED_PRODUCTS, products);
    }
}
