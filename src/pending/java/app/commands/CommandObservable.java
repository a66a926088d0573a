package app.commands;

import app.scan.component.ScanComponent;

import cp0.p_2;

public final class CommandObservable {
    public final ScanComponent source;
    public final cq0.d_2 subject = cq0.d_2.U0();

    public CommandObservable(ScanComponent source) {
        this.source = source;
    }

    public final p_2 observeResults() {
        return source.getComponent()
                .m0(ToHolderMapper.INSTANCE)
                .q0(subject);
    }

    /**
     * Content-free marker. ToHolderMapper returns this one instance for every ParseResult.
     */
    public static final class Holder {
        public static final CommandObservable.Holder instance = new CommandObservable.Holder();
    }
}
