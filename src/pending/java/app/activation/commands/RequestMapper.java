/*
 * Function applied to the command dispatcher in RouterDependencies.dispatchRequest. It wraps the
 * request with its source's id in a Command and dispatches it, returning the dispatcher's result,
 * which dispatchRequest then discards.
 */
package app.activation.commands;

import com.quanorix.framework.commands.Command;

import functional2.ValueFunction;

import app.dispatch2.CommandDispatcher;

import requests.CommandRequest;
import requests.RequestSource;

public final class RequestMapper implements ValueFunction<CommandDispatcher, Command> {
    public final RequestSource requestSource;
    public final CommandRequest request;

    public RequestMapper(final RequestSource requestSource, final CommandRequest request) {
        this.requestSource = requestSource;
        this.request = request;
    }

    @Override
    public Command apply(final CommandDispatcher dispatcher) {
        return dispatcher.dispatch(new Command(requestSource.getSourceId(), request));
    }
}
