/*
 * Pairs a native call's integer status code with the reader that holds its output parameters; a
 * code of zero counts as success.
 */
package app.command2;

public class NativeCallResult {

    public int code;
    public ParamReader params;

    public NativeCallResult(final int code, final ParamReader paramReader) {
        this.code = code;
        this.params = paramReader;
    }

    public ParamReader getParams() {
        return this.params;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }
}
