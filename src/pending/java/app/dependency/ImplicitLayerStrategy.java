/*
 * Stateless LayerStrategy implementation shared through its single INSTANCE.
 */
package app.dependency;

public final class ImplicitLayerStrategy implements LayerStrategy {

    public static final ImplicitLayerStrategy INSTANCE = new ImplicitLayerStrategy();
}
