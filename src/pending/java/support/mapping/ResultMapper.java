/*
 * Exposes ResultMapping.map as a Kotlin one-argument function, with a shared INSTANCE so callers
 * can reuse one object.
 */
package support.mapping;

import kotlin.jvm.functions.Function1;

public class ResultMapper implements Function1 {
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {
    }

    @Override
    public Object invoke(Object input) {
        return ResultMapping.map(input);
    }
}
