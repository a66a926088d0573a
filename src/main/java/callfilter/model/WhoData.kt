package callfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.callfilter.domain.model.WhoData")
sealed interface WhoData {
    /**
     * Filter should be applied for all incoming numbers.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.All") data object All : WhoData
    
    /**
     * Filter should be applied for all incoming numbers that are known.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.Known") data object Known : WhoData
    
    /**
     * Filter should be applied for all incoming numbers that are unknown.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.Unknown") data object Unknown : WhoData
    
    /**
     * Filter should be applied for all incoming hidden numbers.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.Hidden") data object Hidden : WhoData
    
    /**
     * Filter should be applied for the given contacts group.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.Group") data class Group(val data: ContactsGroup) : WhoData
    
    /**
     * Filter should be applied for the given contact.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhoData.Person") data class Person(val data: Contact) : WhoData
}
