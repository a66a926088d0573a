package nl.adaptivity.xmlutil.serialization

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlinx.serialization.SerialInfo
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi

/**
 * Deprecated. Use [XmlNamespaceDeclSpecs] instead, which takes an array argument.
 *
 * @property value The namespace declarations.
 */
@ExperimentalXmlUtilApi
@SerialInfo
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
@Deprecated("Use XmlNamespaceDeclSpecs instead that takes an array argument")
public annotation class XmlNamespaceDeclSpec(val value: String)
