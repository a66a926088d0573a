/*
 * Wraps a kotlinx SerialDescriptor with the XML settings read from its annotations, a TypeInfo
 * built from them, and two lazily built results: the module's candidates for this descriptor, and
 * one child TypeDescriptor per element. The constructor first scans the annotations, then resolves
 * the serial name, falling back to the captured class, then builds typeInfo, and only then
 * registers the lazy computations. Children come from the context's type registry through
 * getOrCreate, with create as the factory. Equality uses typeInfo, the descriptor and the element
 * names.
 */
package xml.serial.descriptor;

import serial.dom.SerialContext;
import serial.dom.NamespaceDecls;
import serial.dom.SerialTypes.TypeInfo;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.xml.namespace.QName;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

import nl.adaptivity.xmlutil.d_2;
import nl.adaptivity.xmlutil.e_2;
import nl.adaptivity.xmlutil.serialization.XmlCData;
import nl.adaptivity.xmlutil.serialization.XmlChildrenName;
import nl.adaptivity.xmlutil.serialization.XmlElement;
import nl.adaptivity.xmlutil.serialization.XmlId;
import nl.adaptivity.xmlutil.serialization.XmlNamespaceDeclSpec;
import nl.adaptivity.xmlutil.serialization.XmlNamespaceDeclSpecs;
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren;
import nl.adaptivity.xmlutil.serialization.XmlSerialName;
import nl.adaptivity.xmlutil.serialization.XmlValue;

import reflection.ClassAnnotations;

public final class TypeDescriptor {
   
    public final SerialDescriptor descriptor;
    public final TypeInfo typeInfo;
    /**
     * Computed on the first getChildren call. In PUBLICATION mode several threads may compute it
     * at once, but only the first published result is kept.
     */
    public final Lazy lazyChildrenxyz;
    /**
     * Built on the first getChildDescriptors or getChild call, so constructing a descriptor never
     * constructs its children.
     */
    public final Lazy lazyChildDescriptors;
    
    public XmlSerialName serialName;
    /**
     * The boxed Booleans stay null when their annotation is absent, which keeps "unset" apart from
     * false. isId is primitive and just defaults to false.
     */
    public Boolean cData;
    public Boolean value;
    public boolean isId;
   
    public Boolean element;
   
    public XmlChildrenName childrenName;
    public XmlPolyChildren polyChildren;
    /**
     * This stays null unless one of the namespace declaration annotations is present.
     */
    public List namespaceDecls;
   
    public TypeDescriptor(SerialContext context, SerialDescriptor descriptor, d_2 subscriptionState) {
        super();
        this.descriptor = descriptor;


        // Annotations are checked in order, and each match overwrites its field, so the last
        // annotation of a kind wins. XmlNamespaceDeclSpec and XmlNamespaceDeclSpecs both write
        // namespaceDecls.
        for (Annotation annotation : descriptor.getAnnotations()) {
            if (annotation instanceof XmlNamespaceDeclSpec) {
                namespaceDecls = NamespaceDecls.fromSpec((XmlNamespaceDeclSpec) annotation);
            } else if (annotation instanceof XmlNamespaceDeclSpecs) {
                namespaceDecls = NamespaceDecls.fromSpecs((XmlNamespaceDeclSpecs) annotation);
            } else if (annotation instanceof XmlSerialName) {
                serialName = ((XmlSerialName) annotation );
            } else if (annotation instanceof XmlCData) {
                cData = ((XmlCData) annotation ).value();
            } else if (annotation instanceof XmlValue) {
                value = ((XmlValue) annotation).value();
            } else if (annotation instanceof XmlId) {
                isId = true;
            } else if (annotation instanceof XmlElement) {
                element = ((XmlElement) annotation).value();
            } else if (annotation instanceof XmlChildrenName) {
                childrenName = ((XmlChildrenName) annotation);
            } else if (annotation instanceof XmlPolyChildren) {
                polyChildren = ((XmlPolyChildren) annotation);
            }
        }


        XmlSerialName annotation = serialName;
        if (annotation==null) {
            // fall back to an XmlSerialName on the class captured by the descriptor
            var kref = ContextAwareKt.getCapturedKClass(this.descriptor);
            if (kref!=null) {
                // Only the first XmlSerialName among the class annotations is taken. If there is
                // none, or no class is captured, the resolved name stays null.
                XmlSerialName serialName = null;
                var classAnnotations = ClassAnnotations.annotationsOf(kref);
                if (classAnnotations!=null) {
                    for(var classAnnotation : classAnnotations) {
                        if (classAnnotation instanceof XmlSerialName) {
                            serialName = (XmlSerialName) classAnnotation;
                            break;
                        }
                    }
                }
                annotation=serialName;
            }
        }
        // Writing the resolved name back makes getSerialNameAnnotation report the class-level
        // fallback too.
        serialName = annotation;

        // This must run after the name is resolved, because it receives the final annotation.
        // typeInfo also feeds equals, hashCode and getQName.
        typeInfo = TypeInfoFactory.create(this.descriptor, context, subscriptionState, annotation);

        lazyChildrenxyz = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ()-> findCandidates(context, this));

        // Both lambdas capture this, but they run only on first access, after every final field
        // has been assigned.
        lazyChildDescriptors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ()-> createChildren(this, subscriptionState, context));
    }

    /**
     * Backs lazyChildrenxyz by asking the context's module for the candidates of this descriptor.
     */
    public static Collection findCandidates(SerialContext context1, TypeDescriptor typeDescriptor) {
        var module = context1.getModule();
        return module.getCandidates(typeDescriptor.descriptor);
    }
    
    /**
     * Builds the children in element order, and returns an empty array when there are zero
     * elements. Each element descriptor is first unwrapped. The state handed down is the result of
     * e_2.b on this type's QName when that result is non-null; otherwise it is the parent's
     * subscriptionState.
     */
    public static TypeDescriptor[] createChildren(TypeDescriptor typeDescriptor, d_2 subscriptionState, SerialContext context) {
        var childDescriptors = new TypeDescriptor[typeDescriptor.descriptor.getElementsCount()];
        
        for (int i=0; i<childDescriptors.length; ++i) {
            SerialDescriptor descriptor = typeDescriptor.descriptor.getElementDescriptor(i);
            SerialDescriptor descriptor1 = TypeInfoFactory.unwrap(descriptor);
            d_2 finalSubscriptionState;
            // The QName is the same on every iteration, so every child of one parent gets the same
            // state.
            QName qName = typeDescriptor.getQName();
            if (qName!=null) {
                d_2 namespaceState = e_2.b(qName);
                if (namespaceState!=null) {
                    finalSubscriptionState=namespaceState;
                } else {
                    finalSubscriptionState=subscriptionState;
                }
            } else {
                finalSubscriptionState=subscriptionState;
            }
            // finalSubscriptionState is assigned exactly once on each path, so it is effectively
            // final and the factory lambda can capture it.
            childDescriptors[i] = context.getTypeRegistry().
                     getOrCreate(finalSubscriptionState, descriptor1, ()->create(context, descriptor1, finalSubscriptionState));
        }
        return childDescriptors;
    }

    public static final TypeDescriptor create(SerialContext context, SerialDescriptor innerDescriptor, d_2 subscriptionState) {
        return new TypeDescriptor(context, innerDescriptor, subscriptionState);
    }

    /**
     * Forces the lazy child array. An index outside 0 to elementsCount-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final TypeDescriptor getChild(int indx) {
        return getChildDescriptors()[indx];
    }

    /**
     * Requires the exact same class. Annotation fields such as cData or isId are not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || TypeDescriptor.class != other.getClass())
            return false;
        TypeDescriptor typedClass = ((TypeDescriptor) other);
        if (!Objects.equals(getTypeInfo(), typedClass.getTypeInfo())) {
            return false;
        }
        SerialDescriptor descriptor1 = getDescriptor();
        if (!Objects.equals(descriptor1, typedClass.getDescriptor())) {
            return false;
        }
        // until(0, n) is the half-open range 0 to n-1. For n = 3, names are compared at 0, 1 and
        // 2. For n = 0, the loop never runs and the result is true.
        Iterable range = RangesKt.until(0, descriptor1.getElementsCount());
        if (range instanceof Collection && ((Collection) range).isEmpty()) {
            return true;
        }
        IntIterator iterator = (IntIterator) range.iterator();
        while (iterator.hasNext()) {
            int index = iterator.nextInt();
            if (!Objects.equals(descriptor1.getElementName(index), typedClass.getDescriptor().getElementName(index))) {
                return false;
            }
        }
        return true;
    }

    public final TypeDescriptor[] getChildDescriptors() {
        return (TypeDescriptor[]) lazyChildDescriptors.getValue();
    }

    public final Collection getChildren() {
        return (Collection) lazyChildrenxyz.getValue();
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Uses the same two fields that equals checks first, so equal objects hash alike. For example,
     * hashes 2 and 5 give 2*31+5 = 67.
     */
    @Override
    public int hashCode() {
        return (descriptor.hashCode() * 31 + getTypeInfo().hashCode());
    }

    /**
     * This comes from the SerialDescriptor's own serial name, not from the XmlSerialName
     * annotation.
     */
    public final String getName() {
        return getDescriptor().getSerialName();
    }

    public final Boolean getCData() {
        return cData;
    }

    public final XmlChildrenName getChildrenName() {
        return childrenName;
    }

    public final Boolean getElement() {
        return element;
    }

    public final boolean isId() {
        return isId;
    }

    public final Boolean getValue() {
        return value;
    }
    public final List getNamespaceDecls() {
        return namespaceDecls;
    }

    public final XmlPolyChildren getPolyChildren() {
        return polyChildren;
    }

    public final XmlSerialName getSerialNameAnnotation() {
        return serialName;
    }

    public final TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /**
     * Delegated to typeInfo. createChildren uses it to choose the state handed to children.
     */
    public final QName getQName() {
        return getTypeInfo().getQName();
    }

    @Override
    public String toString() {
        // Calls getQName, so it can print null when typeInfo has no QName.
        return "TypeDescriptor(" + getQName() + ", " + getDescriptor().getKind() + ")";
    }
}
