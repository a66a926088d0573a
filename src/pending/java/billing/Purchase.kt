package billing

import kotlinx.serialization.Serializable
import time.Timestamp

/** Represents a product purchase made by the user. */
@Serializable
public open class Purchase(
    public open val product: Product,
    public open val productName: String,
    public open val state: PurchaseState,
    public open val orderId: String?,
    public open val isAcknowledged: Boolean,
    public open val isAutoRenewing: Boolean,
    public open val time: Timestamp,
    public open val data: String,
    public open val signature: String,
    public open val userId: String? = null,
)
