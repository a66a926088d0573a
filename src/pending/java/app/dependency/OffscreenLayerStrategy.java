/*
 * Stateless LayerStrategy implementation shared through its single INSTANCE.
 */
package app.dependency;

public final class OffscreenLayerStrategy implements LayerStrategy {

    public static final OffscreenLayerStrategy INSTANCE = new OffscreenLayerStrategy();
}
