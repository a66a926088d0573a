/*
 * Activation page whose steps come from an ActivationStepsConfigurator built for its activation
 * source.
 */
package app.activation5;

public class ActivationStepsFactory extends ActivationFragment  {
    @Override
    public ActivationStepsConfigurator createConfigurator() {
        return new ActivationStepsConfigurator(getActivationSource());
    }
}
