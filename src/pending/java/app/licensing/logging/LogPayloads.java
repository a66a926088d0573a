/*
 * Turns a filling callback into a payload map: a fresh PayloadBuilder is handed to the callback,
 * which puts entries into it, and is then built.
 */
package app.licensing.logging;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public abstract class LogPayloads {
    public static final Map payload(Function1 extraParams) {
        return buildPayload(extraParams);
    }

    public static final Map buildPayload(
            Function1 extraParams) {
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        // The callback's return value is ignored; only its puts on the builder matter.
        extraParams.invoke(payloadBuilder);
        return payloadBuilder.build();
    }

}
