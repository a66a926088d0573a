package app.font;

/**
 * Hooks that can rewrite each part of a font lookup. Every method returns its argument by default,
 * so implementers override only what they change.
 */
public interface FontInterceptor {

    Defaults DEFAULTS = Defaults.INSTANCE;

    /**
     * Returns the font source to use; unchanged by default.
     *
     * @param fontSource font source
     * @return font source to use
     */
    default FontSource transformFont(FontSource fontSource) {
        return fontSource;
    }

    /**
     * Returns the font key to use; unchanged by default.
     *
     * @param request font key
     * @return font key to use
     */
    default FontKey transformRequest(FontKey request) {
        return request;
    }

    /**
     * Returns the value to use; unchanged by default.
     *
     * @param weight value
     * @return value to use
     */
    default int transformWeight(int weight) {
        return weight;
    }

    /**
     * Returns the style to use; unchanged by default.
     *
     * @param style style
     * @return style to use
     */
    default int transformStyle(int style) {
        return style;
    }

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        /**
         * An interceptor that changes nothing.
         */
        public final FontInterceptor getNoOp() {
            return NO_OP;
        }

        /**
         * Overrides nothing, so every transform returns its input. getNoOp returns this same
         * instance.
         */
        public static final FontInterceptor NO_OP = new FontInterceptor() {
        };
    }
}
