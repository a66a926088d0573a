/*
 * Koin definition function that ignores the scope and parameters and returns the product id held
 * by the given TermsModule. The id is passed through TermsProductId.box so that invoke can return
 * it as an Object.
 */
package app.di8;

import app.consent2.TermsProductId;
import app.di11.TermsModule;
import kotlin.jvm.functions.Function2;

public final class NameResolver implements Function2 {
    public final TermsModule termsModule;

    public NameResolver(TermsModule $this_module) {
        this.termsModule = $this_module;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return TermsProductId.box(resolveName((org.koin.core.scope.Scope) o, (org.koin.core.parameter.ParametersHolder) o1));
    }

    public final String resolveName(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        // The id is read from termsModule on each invocation, not captured at construction.
        return this.termsModule.getTermsProductId();
    }
}
