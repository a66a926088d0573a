package app.rx;

import functional2.f_2;

public final class RefreshOnCompleteConsumer implements f_2 {
    public final BaseFlowHolder holder;

    public RefreshOnCompleteConsumer(BaseFlowHolder holder) {
        this.holder = holder;
    }

    /**
     * Like RefreshOnEventConsumer, the argument is unused and each call triggers the holder's
     * one-time initialization.
     */
    public final void handle(dp0.c_2 it) {
        BaseFlowHolder.refresh(this.holder);
    }

    @Override
    public void accept(Object o) {
        this.handle((dp0.c_2) o);
    }
}
