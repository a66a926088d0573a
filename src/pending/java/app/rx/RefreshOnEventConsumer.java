package app.rx;

import functional2.f_2;

public final class RefreshOnEventConsumer implements f_2 {
    public final BaseFlowHolder holder;

    public RefreshOnEventConsumer(BaseFlowHolder holder) {
        this.holder = holder;
    }

    /**
     * The argument is ignored; each call just ensures the holder's one-time init has run.
     */
    public final void handle(dp0.c_2 it) {
        BaseFlowHolder.refresh(this.holder);
    }

    @Override
    public void accept(Object o) {
        this.handle((dp0.c_2) o);
    }
}
