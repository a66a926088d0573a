/*
 * Seven fixed constants naming where an activation is started from.
 */
package app.activation.ui;

public enum ActivationSource {
   STARTUP,
   LICENSE,
   BUY,
   AFTER_EXPIRE,
   EXPORT_LICENSE,
   INLINE_ACTIVATION,
   STANDALONE_ACTIVATION;
}
