/*
 * Holds a fixed set of protobuf extension handles, one per kind of declaration such as class,
 * function, property, type, constructor and alias, together with the ExtensionTable passed in with
 * them. Every reference is set once in the constructor and never changes, and the getters just
 * hand back those fields. The class is abstract but declares no abstract methods, so a concrete
 * subclass supplies the actual extensions by passing them to this constructor.
 */
package scopes;

import proto.ExtensionTable;
import proto.ProtoMessages;

public abstract class ScopeBindings {
    /**
     * ExtensionTable passed in alongside the handles and returned by getContext.
     */
    public final ExtensionTable context;
    public final ProtoMessages.Extension classBinding;
    public final ProtoMessages.Extension functionBinding;
    public final ProtoMessages.Extension propertyBinding;
    public final ProtoMessages.Extension typeBinding;
    public final ProtoMessages.Extension valueBinding;

    public final ProtoMessages.Extension nameBinding;

    public final ProtoMessages.Extension packageBinding;

    public final ProtoMessages.Extension constructorBinding;

    public final ProtoMessages.Extension annotationBinding;

    public final ProtoMessages.Extension parameterBinding;

    public final ProtoMessages.Extension receiverBinding;

    public final ProtoMessages.Extension supertypeBinding;

    public final ProtoMessages.Extension sealedBinding;

    public final ProtoMessages.Extension enumBinding;

    public final ProtoMessages.Extension delegateBinding;

    public final ProtoMessages.Extension aliasBinding;

    /**
     * All sixteen Extension parameters share one type, so arguments passed in the wrong order
     * still compile and silently bind a handle to the wrong declaration kind; keep the order field
     * by field.
     */
    public ScopeBindings(ExtensionTable context, ProtoMessages.Extension classBinding, ProtoMessages.Extension functionBinding, ProtoMessages.Extension propertyBinding, ProtoMessages.Extension typeBinding, ProtoMessages.Extension valueBinding, ProtoMessages.Extension nameBinding, ProtoMessages.Extension packageBinding, ProtoMessages.Extension constructorBinding, ProtoMessages.Extension annotationBinding, ProtoMessages.Extension parameterBinding, ProtoMessages.Extension receiverBinding, ProtoMessages.Extension supertypeBinding, ProtoMessages.Extension sealedBinding, ProtoMessages.Extension enumBinding, ProtoMessages.Extension delegateBinding, ProtoMessages.Extension aliasBinding) {
        // No argument is checked, so a null handle is stored as it is and returned by its getter.
        this.context = context;
        this.classBinding = classBinding;
        this.functionBinding = functionBinding;
        this.propertyBinding = propertyBinding;
        this.typeBinding = typeBinding;
        this.valueBinding = valueBinding;
        this.nameBinding = nameBinding;
        this.packageBinding = packageBinding;
        this.constructorBinding = constructorBinding;
        this.annotationBinding = annotationBinding;
        this.parameterBinding = parameterBinding;
        this.receiverBinding = receiverBinding;
        this.supertypeBinding = supertypeBinding;
        this.sealedBinding = sealedBinding;
        this.enumBinding = enumBinding;
        this.delegateBinding = delegateBinding;
        this.aliasBinding = aliasBinding;
    }


    /**
     * The getters return the stored references unchanged and follow no fixed order relative to the
     * fields; classBinding is read through its public field.
     */
    public final ProtoMessages.Extension getPropertyBinding() {
        return this.propertyBinding;
    }

    public final ProtoMessages.Extension getSealedBinding() {
        return this.sealedBinding;
    }

    public final ProtoMessages.Extension getFunctionBinding() {
        return this.functionBinding;
    }

    public final ProtoMessages.Extension getSupertypeBinding() {
        return this.supertypeBinding;
    }

    public final ExtensionTable getContext() {
        return this.context;
    }

    public final ProtoMessages.Extension getTypeBinding() {
        return this.typeBinding;
    }

    public final ProtoMessages.Extension getValueBinding() {
        return this.valueBinding;
    }

    public final ProtoMessages.Extension getEnumBinding() {
        return this.enumBinding;
    }

    public final ProtoMessages.Extension getNameBinding() {
        return this.nameBinding;
    }

    public final ProtoMessages.Extension getParameterBinding() {
        return this.parameterBinding;
    }

    public final ProtoMessages.Extension getReceiverBinding() {
        return this.receiverBinding;
    }

    public final ProtoMessages.Extension getAnnotationBinding() {
        return this.annotationBinding;
    }

    public final ProtoMessages.Extension getPackageBinding() {
        return this.packageBinding;
    }

    public final ProtoMessages.Extension getConstructorBinding() {
        return this.constructorBinding;
    }

    public final ProtoMessages.Extension getDelegateBinding() {
        return this.delegateBinding;
    }

    public final ProtoMessages.Extension getAliasBinding() {
        return this.aliasBinding;
    }
}
