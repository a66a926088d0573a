/*
 * Asks a local item store for the items that match a scan result's key, threat id and description,
 * and reports whether any exist or the lookup client finds a match.
 */
package app.sync3

import app.injection.ItemLoader
import app.lookup.ItemLookupClient
import app.scan7.ScanResult2
import app.scan8.ScanItem

public class SyncStatusChecker(
  public val client: ItemLookupClient,
  public val localStore: ItemLoader,
) {

  public suspend fun fetchItems(info: ScanResult2): Collection<ScanItem> = localStore.fetchItem(
    info.key,
    info.threatName.threatId,
    info.description,
  )

  /**
   * True when the local store returns at least one item for this result.
   */
  public suspend fun hasItems(info: ScanResult2): Boolean = fetchItems(info).isNotEmpty()

  public suspend fun isUpToDate(info: ScanItem): Boolean = hasItems(info) || client.lookup(info) != null

}
