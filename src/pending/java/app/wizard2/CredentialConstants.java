/*
 * Holds one shared ValueStore key named IMPORT_EXPORT_ACTIVATION_CREDENTIALS.
 */
package app.wizard2;

public abstract class CredentialConstants {

	public static ValueStore.ValueKey importExportKey = new ValueStore.ValueKey("IMPORT_EXPORT_ACTIVATION_CREDENTIALS");
}
