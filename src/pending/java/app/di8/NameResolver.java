package app.di8;

import app.consent2.TermsProductId;
import app.di11.TermsModule;
import kotlin.jvm.functions.Function2;

/**
 * Factory for TermsProductId that boxes the string from termsModule.getTermsProductId(). Scope and
 * parameters are ignored.
 */
public final class NameResolver implements Function2 {
    public final TermsModule termsModule;

    public NameResolver(TermsModule $this_module) {
        this.termsModule = $this_module;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The casts only satisfy resolveName's signature; neither value is read.
        return TermsProductId.box(resolveName((n01.a_2) o, (j01.a_2) o1));
    }

    public final String resolveName(n01.a_2 $this$single, j01.a_2 it) {
        return this.termsModule.getTermsProductId();
    }
}
