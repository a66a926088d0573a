/*
 * Wraps a SerialContext together with a SettingsStore. Every SerialContext method is forwarded
 * unchanged to the wrapped delegate, with the same arguments, and the delegate's result is
 * returned as is. The store is only kept and exposed through getOuter, and no override ever reads
 * it. The wrapper has no mutable fields, so all behavior comes from the delegate. The constructor
 * flattens wrappers, leaving only one level of delegation.
 */
package xml.qname;

import serial.dom.Dispatcher;
import serial.dom.Sentinel;
import serial.dom.SerialContext;
import serial.dom.SettingsStore;
import serial.core.KSerializer;
import serial.descriptors.SerialDescriptor;
import xml.serial.descriptor.AttributeDescriptor;
import xml.serial.descriptor.StatusLevel;
import xml.serial.descriptor.XmlDescriptor;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public final class DelegatingXmlContext implements SerialContext {
    public final SettingsStore outer;
    public final SerialContext delegate;

    /**
     * A null delegate fails the instanceof test and is stored as null; the first forwarded call
     * then throws NullPointerException.
     */
    public DelegatingXmlContext(SerialContext delegate, SettingsStore outer) {
        // When a wrapper is unwrapped below, its own outer store is dropped: new
        // DelegatingXmlContext(new DelegatingXmlContext(base, s1), s2) ends up with delegate base
        // and outer s2.
        this.outer = outer;
        // Unwrap an already delegating context so delegation never nests.
        this.delegate = (delegate instanceof DelegatingXmlContext)? ((DelegatingXmlContext) delegate).delegate : delegate;
    }

    /**
     * Every instance unwraps at construction and the field is final, so the result is never itself
     * a DelegatingXmlContext, and one unwrap step is always enough.
     */
    public final SerialContext getDelegate() {
        return delegate;
    }

    public final SettingsStore getOuter() {
        return outer;
    }

    @Override
    public boolean isEquivalentName(XmlDescriptor descriptor, XmlDescriptor child) {
        return delegate.isEquivalentName(descriptor, child);
    }

    @Override
    public Collection getChildren(SerialDescriptor descriptor) {
        return delegate.getChildren(descriptor);
    }

    @Override
    public boolean isAttributeOptional(XmlDescriptor parent, AttributeDescriptor attr) {
        return delegate.isAttributeOptional(parent, attr);
    }

    @Override
    public void setIndex(AttributeDescriptor desc, int value) {
        // The write goes straight to the delegate; any state it changes lives there, because this
        // wrapper keeps none of its own.
        delegate.setIndex(desc, value);
    }

    @Override
    public Dispatcher getPrimitiveKind() {
        return delegate.getPrimitiveKind();
    }

    @Override
    public ElementInfo getElementInfo(XmlDescriptor descriptor) {
        return delegate.getElementInfo(descriptor);
    }

    /**
     * The no-argument flags isNullable, isInline, isPolymorphic and hasCustomSerializer report the
     * delegate's own values unchanged.
     */
    @Override
    public boolean isNullable() {
        return delegate.isNullable();
    }

    @Override
    public String getElementName(SerialDescriptor descriptor, int index) {
        return delegate.getElementName(descriptor, index);
    }

    @Override
    public KSerializer resolveRelation(XmlDescriptor container, XmlDescriptor target) {
        return delegate.resolveRelation(container, target);
    }

    @Override
    public boolean isInline() {
        return delegate.isInline();
    }

    @Override
    public boolean isAttributeOf(AttributeDescriptor xmlAttribute) {
        return delegate.isAttributeOf(xmlAttribute);
    }

    @Override
    public boolean isSameNamespace(XmlDescriptor serialDescriptor, XmlDescriptor descriptor) {
        return delegate.isSameNamespace(serialDescriptor, descriptor);
    }

    @Override
    public List getChildNames(XmlDescriptor serialDescriptor) {
        // Lists and collections come back as the delegate's own objects; no copy is made here.
        return delegate.getChildNames(serialDescriptor);
    }

    @Override
    public boolean isPolymorphic() {
        return delegate.isPolymorphic();
    }

    @Override
    public void setNamespaceUri(String namespaceUri) {
        // No validation happens at this level; an empty or null string reaches the delegate as
        // given.
        delegate.setNamespaceUri(namespaceUri);
    }

    @Override
    public QName resolveQName(XmlDescriptor container, XmlDescriptor child) {
        return delegate.resolveQName(container, child);
    }

    @Override
    public List getPolymorphicChildren(nl.adaptivity.xmlutil.j_2 baseQName, Sentinel name, AttributeDescriptor alias, QName nameInPolymorphicParent, Collection candidates) {
        // All five arguments pass through in the same order, and nothing is filtered out of
        // candidates first.
        return delegate.getPolymorphicChildren(baseQName, name, alias, nameInPolymorphicParent, candidates);
    }

    @Override
    public Dispatcher getChildSerializer(XmlDescriptor collectionDescriptor, XmlDescriptor currentElement, boolean isPolymorphic) {
        return delegate.getChildSerializer(collectionDescriptor, currentElement, isPolymorphic);
    }

    @Override
    public void setLocalName(String string) {
        // Forwarded untouched, so any naming rule that applies is the delegate's.
        delegate.setLocalName(string);
    }

    @Override
    public String[] getOptionalNames(XmlDescriptor elementChild, XmlDescriptor attribute) {
        return delegate.getOptionalNames(elementChild, attribute);
    }

    @Override
    public QName getPolymorphicName(XmlDescriptor target, XmlDescriptor local, Dispatcher polyTypeDescriptor, ElementInfo polyDescriptor) {
        return delegate.getPolymorphicName(target, local, polyTypeDescriptor, polyDescriptor);
    }

    @Override
    public QName resolveAlias(String desc, nl.adaptivity.xmlutil.d_2 prefixResolver) {
        return delegate.resolveAlias(desc, prefixResolver);
    }

    @Override
    public StatusLevel getChildKind(XmlDescriptor parent, XmlDescriptor name) {
        return delegate.getChildKind(parent, name);
    }

    @Override
    public QName getElementQName(ElementInfo element, nl.adaptivity.xmlutil.d_2 nsResolver) {
        return delegate.getElementQName(element, nsResolver);
    }

    @Override
    public Collection mergeChildren(Collection firstPass, List secondPass) {
        // Both passes keep their argument positions, so the delegate alone decides how overlapping
        // entries combine.
        return delegate.mergeChildren(firstPass, secondPass);
    }

    @Override
    public String[] getSerialNames(XmlDescriptor parent, XmlDescriptor child) {
        return delegate.getSerialNames(parent, child);
    }

    @Override
    public QName getNameFor(XmlDescriptor elementDescriptor, boolean declare) {
        return delegate.getNameFor(elementDescriptor, declare);
    }

    @Override
    public boolean hasCustomSerializer() {
        return delegate.hasCustomSerializer();
    }

    @Override
    public ElementInfo getElementDescriptor(XmlDescriptor container, boolean isPolymorphic) {
        return delegate.getElementDescriptor(container, isPolymorphic);
    }

    @Override
    public Dispatcher getKindDescriptor() {
        // Like every override here, this never reads outer; callers that need the settings must
        // get them from getOuter.
        return delegate.getKindDescriptor();
    }
}
