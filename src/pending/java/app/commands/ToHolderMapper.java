/*
 * Maps any ParseResult to the one shared Holder instance and drops the result's content, so
 * downstream sees only that a value arrived, never what it held.
 */
package app.commands;

import parse.ParseResult;

import io.reactivex.rxjava3.functions.Function;

public final class ToHolderMapper implements Function {
    public static final ToHolderMapper INSTANCE = new ToHolderMapper();

    public final CommandObservable.Holder map(ParseResult result) {
        return CommandObservable.Holder.instance;
    }

    @Override
    public Object apply(Object value) {
        return this.map((ParseResult) value);
    }
}
