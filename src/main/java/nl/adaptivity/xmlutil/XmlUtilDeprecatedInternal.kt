package nl.adaptivity.xmlutil

/**
 * Signal that an element should have been internal to the XmlUtil modules.
 */
@RequiresOptIn("This function/type should have been internal to the XmlUtil modules. Its use is deprecated", level = RequiresOptIn.Level.WARNING)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.PROPERTY_GETTER)
public annotation class XmlUtilDeprecatedInternal
