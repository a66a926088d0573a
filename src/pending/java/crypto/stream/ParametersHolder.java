/*
 * Abstract base that holds a Parameters value set in the constructor and returns it as is from
 * getParameters.
 */
package crypto.stream;

import params.Parameters;

public abstract class ParametersHolder {
    public Parameters parameters;

    public ParametersHolder(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }
}
