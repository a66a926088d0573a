/*
 * Abstract ParametersSource base that stores the Parameters given at construction and returns them
 * from getParameters.
 */
package crypto.stream;

import params.Parameters;

public abstract class AbstractParametersHolder implements ParametersSource {
    public Parameters parameters;

    public AbstractParametersHolder(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }
}
