package app.backup;

/**
 * The configuration an export item or an import belongs to: the home product's settings or the
 * business (managed) configuration. ExportBuilder.collectFrom tags items with one of them.
 */
public enum StorageTarget {
    HOME,
    BUSINESS
}
