/*
 * Declares an experimental annotation that holds an array of strings and can be placed on classes
 * or properties for serialization.
 */
package nl.adaptivity.xmlutil.serialization

import kotlinx.serialization.SerialInfo
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi

/**
 * Binary retention keeps it out of runtime reflection, and SerialInfo still exposes it through
 * serial descriptors.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@ExperimentalXmlUtilApi
@SerialInfo
public annotation class XmlNamespaceDeclSpecs(
    val value: Array<String>,
)
