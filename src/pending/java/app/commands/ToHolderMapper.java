package app.commands;

import parse.ParseResult;

import functional2.j_2;

public final class ToHolderMapper implements j_2 {
    public static final ToHolderMapper INSTANCE = new ToHolderMapper();

    public final CommandObservable.Holder map(ParseResult result) {
        return CommandObservable.Holder.instance;
    }

    /**
     * Input that is not a ParseResult throws ClassCastException. The returned Holder never depends
     * on the input.
     */
    @Override
    public Object apply(Object value) {
        return this.map((ParseResult) value);
    }
}
