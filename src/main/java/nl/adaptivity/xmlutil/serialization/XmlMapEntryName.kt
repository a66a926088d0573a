package nl.adaptivity.xmlutil.serialization

import kotlinx.serialization.SerialInfo

/**
 * Specify the name used for entries in a map.
 */
@Target(AnnotationTarget.PROPERTY)
@SerialInfo
public annotation class XmlMapEntryName(val value: String, val namespace: String = "ZXC\u0001VBNBVCXZ", val prefix: String = "ZXC\u0001VBNBVCXZ")
