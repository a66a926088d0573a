/*
 * Result provider that ignores its arguments and builds a fresh step chain on each call. It sets
 * the chain's destination to the DEVICE_SECURITY landing mode, adds one step from Steps.create()
 * and wraps the built chain with ActionFactory.forChain.
 */
package devicemanagement;

import java.util.Map;

import guihelpers.RouteHelper;
import landing.LandingScreens;
import app.wizard2.ResultProvider;
import app.wizard2.StepChainBuilder;
import wizardflow.ActionFactory;
import wizardflow.ActionResult;
import app.wizard3.Steps;

public class SecurityRequestFactory implements ResultProvider {
    @Override
    public ActionResult provide(Map arguments) {
        final StepChainBuilder landingPageChainBuilder = new StepChainBuilder();

        RouteHelper.setDestination(landingPageChainBuilder, LandingScreens.PageMode.DEVICE_SECURITY);
        landingPageChainBuilder.addStep(Steps.create());

        return ActionFactory.forChain(landingPageChainBuilder.build());
    }
}
