package app.licensing.logging;

import java.util.Map;

import extras.ExtraParams;

public abstract class LogPayloads {
    public static final Map payload(ExtraParams extraParams) {
        return buildPayload(extraParams);
    }

    public static final Map buildPayload(
            ExtraParams extraParams) {
        // A fresh builder is made per call, so entries from one log call never carry into another.
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        extraParams.fill(payloadBuilder);
        return payloadBuilder.build();
    }

}
