/*
 * Models each permission the app can request as a closed hierarchy. A sealed root splits into
 * runtime and special groups, and each concrete permission is a serializable data object
 * singleton. Because every level is sealed, a `when` over Permission, Runtime or Special can be
 * exhaustive, so adding an object forces each such branch to handle it. kotlinx.serialization
 * encodes a value polymorphically with its SerialName as the type discriminator. The SerialName
 * strings, not the Kotlin package or class names, are therefore the stored identity of each
 * permission.
 */
package permission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A permission the application can ask for.
 */
@Serializable
@SerialName("com.quanorix.core.permission.api.Permission")
public sealed interface Permission {

    /**
     * Runtime permissions granted by the user through the system dialog.
     */
    @Serializable
    @SerialName("com.quanorix.core.permission.api.Permission.Runtime")
    public sealed interface Runtime : Permission {

        /**
         * A data object has one instance, equality is by type and toString gives the object name,
         * so these values work as map or set keys and read cleanly in logs.
         */
        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.AccessBackgroundLocation")
        public data object AccessBackgroundLocation : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.AccessCoarseLocation")
        public data object AccessCoarseLocation : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.AccessFineLocation")
        public data object AccessFineLocation : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ActivityRecognition")
        public data object ActivityRecognition : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.AnswerPhoneCalls")
        public data object AnswerPhoneCalls : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.CallPhone")
        public data object CallPhone : Runtime

        /**
         * Each SerialName must be unique across the sealed hierarchy, because the polymorphic
         * serializer maps discriminator strings back to subclasses and rejects duplicates when it
         * is built.
         */
        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.Camera")
        public data object Camera : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.PostNotification")
        public data object PostNotification : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReadCallLog")
        public data object ReadCallLog : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReadContacts")
        public data object ReadContacts : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReadPhoneNumbers")
        public data object ReadPhoneNumbers : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReadPhoneState")
        public data object ReadPhoneState : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReadSms")
        public data object ReadSms : Runtime

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.ReceiveSms")
        public data object ReceiveSms : Runtime

        /**
         * Changing a SerialName changes the stored form, so data written under the old string no
         * longer decodes into this object.
         */
        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Runtime.WriteCallLog")
        public data object WriteCallLog : Runtime
    }

    /**
     * Special permissions granted by the user in the system settings.
     */
    @Serializable
    @SerialName("com.quanorix.core.permission.api.Permission.Special")
    public sealed interface Special : Permission {

        /**
         * Special permissions use the same naming scheme under their own prefix. As a separate
         * sealed branch, they can be handled apart from Runtime ones, for example by filtering
         * with `is Permission.Special`.
         */
        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.Accessibility")
        public data object Accessibility : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.DefaultBrowserRole")
        public data object DefaultBrowserRole : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.DefaultSpamAndCallId")
        public data object DefaultSpamAndCallId : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.DeviceAdministrator")
        public data object DeviceAdministrator : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.IgnoreBatteryOptimization")
        public data object IgnoreBatteryOptimization : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.DisplayOverlay")
        public data object DisplayOverlay : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.ManageExternalStorage")
        public data object ManageExternalStorage : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.NotificationAccess")
        public data object NotificationAccess : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.SafariExtension")
        public data object SafariExtension : Special

        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.UsageStats")
        public data object UsageStats : Special

        /**
         * A data object has no properties, so encoding writes only the discriminator, and decoding
         * that discriminator returns this same singleton rather than a new instance.
         */
        @Serializable
        @SerialName("com.quanorix.core.permission.api.Permission.Special.VirtualPrivateNetwork")
        public data object VirtualPrivateNetwork : Special
    }
}
