package nl.adaptivity.xmlutil.serialization

import kotlinx.serialization.SerialInfo

/**
 * Specify the name used to encode a key in a map entry.
 */
@Target(AnnotationTarget.PROPERTY)
@SerialInfo
public annotation class XmlKeyName(val value: String, val namespace: String = "ZXC\u0001VBNBVCXZ", val prefix: String = "ZXC\u0001VBNBVCXZ")
