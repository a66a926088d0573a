package store;

/**
 * The type app/di9's ProviderModule binds its FirstStore singleton to. No caller uses a member, so
 * it has none.
 */
public interface FirstStoreApi {
}
