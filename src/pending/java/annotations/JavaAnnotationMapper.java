/*
 * Maps a Kotlin annotation name to a descriptor built from the matching Java annotation on an
 * owner. mapAnnotation handles deprecated first. It then looks the name up in annotationTargetMap,
 * finds that Java annotation on the owner and hands it to createDescriptor, which picks the
 * descriptor class from the annotation's class id. A null result means no mapped annotation.
 */
package annotations;

import tuples.InputTypeFlags;

import java.util.Map;
import java.util.Objects;

import collections.Maps;

import builtins.StandardNames;

import common.AnnotationBase;

import impl.JavaDefaultAnnotationDescriptor;

import javamodel.JavaAnnotation;
import javamodel.JavaAnnotationOwner;

import resolution.ResolutionContext;

import mapping.EntryPoint2;

import names.CaseRequest;
import names.FqName;
import names.Name;

import kotlin.jvm.internal.Intrinsics;

public final class JavaAnnotationMapper {
    /**
     * Shared instance that mapAnnotation passes to createDescriptor$default.
     */
    public static final JavaAnnotationMapper INSTANCE = new JavaAnnotationMapper();
    public static final Name messageName;
    public static final Name allowedTargetsName;
    public static final Name valueName;
    public static final Map<FqName, FqName> annotationTargetMap;

    static {
        // Each Name.identifier result is null-checked before it is stored.
        Name identifier = Name.identifier("message");
        Objects.requireNonNull(identifier);
        messageName = identifier;
        Name identifier2 = Name.identifier("allowedTargets");
        Objects.requireNonNull(identifier2);
        allowedTargetsName = identifier2;
        Name identifier3 = Name.identifier("value");
        Objects.requireNonNull(identifier3);
        valueName = identifier3;
        // Three entries, keyed by the Kotlin target, retention and repeatable names, each mapped
        // to the Java name held in EntryPoint2.
        annotationTargetMap = Maps.mapOf(InputTypeFlags.to(StandardNames.FqNames.target, EntryPoint2.TARGET), InputTypeFlags.to(StandardNames.FqNames.retention, EntryPoint2.RETENTION), InputTypeFlags.to(StandardNames.FqNames.repeatable, EntryPoint2.REPEATABLE));
    }

    public final Name getMessageName() {
        return messageName;
    }

    public final Name getAllowedTargetsName() {
        return allowedTargetsName;
    }

    public final Name getValueName() {
        return valueName;
    }

    /**
     * Bit 4 of i marks forceNotMapped as omitted and replaces z with false. mapAnnotation passes
     * 4, so it always gets false.
     */
    public static AnnotationBase createDescriptor$default(JavaAnnotationMapper javaAnnotationMapper, JavaAnnotation javaAnnotation, ResolutionContext resolutionContext, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = false;
        }
        return javaAnnotationMapper.createDescriptor(javaAnnotation, resolutionContext, z);
    }

    public final AnnotationBase mapAnnotation(FqName kotlinName, JavaAnnotationOwner annotationOwner, ResolutionContext c) {
        Objects.requireNonNull(kotlinName);
        Objects.requireNonNull(annotationOwner);
        Objects.requireNonNull(c);
        if (Intrinsics.areEqual(kotlinName, StandardNames.FqNames.deprecated)) {
            FqName javaTargetFqName = EntryPoint2.DEPRECATED;
            Objects.requireNonNull(javaTargetFqName);
            JavaAnnotation findAnnotation = annotationOwner.findAnnotation(javaTargetFqName);
            // The owner's default alone is enough, so a deprecated descriptor is built even when
            // findAnnotation is null. Otherwise the name falls through to the map lookup below.
            if (findAnnotation != null || annotationOwner.hasDefault()) {
                return new JavaDeprecatedAnnotationDescriptor(findAnnotation, c);
            }
        }
        FqName fqName = annotationTargetMap.get(kotlinName);
        // Names that are not among the map keys produce no descriptor.
        if (fqName == null) {
            return null;
        }
        FqName javaTargetFqName2 = fqName;
        JavaAnnotation findAnnotation2 = annotationOwner.findAnnotation(javaTargetFqName2);
        // If the owner has no Java annotation with the mapped name, the result is also null.
        if (findAnnotation2 == null) {
            return null;
        }
        return createDescriptor$default(INSTANCE, findAnnotation2, c, false, 4, null);
    }

    public final AnnotationBase createDescriptor(JavaAnnotation annotation, ResolutionContext c, boolean forceNotMapped) {
        Objects.requireNonNull(annotation);
        Objects.requireNonNull(c);
        CaseRequest annotationClassId = annotation.getClassId();
        // Class ids are compared against ids created from each EntryPoint2 name in turn; target
        // and retention each get their own descriptor type.
        if (Intrinsics.areEqual(annotationClassId, CaseRequest.COMPANION.create(EntryPoint2.TARGET))) {
            return new JavaTargetAnnotationDescriptor(annotation, c);
        }
        if (Intrinsics.areEqual(annotationClassId, CaseRequest.COMPANION.create(EntryPoint2.RETENTION))) {
            return new JavaRetentionAnnotationDescriptor(annotation, c);
        }
        if (Intrinsics.areEqual(annotationClassId, CaseRequest.COMPANION.create(EntryPoint2.REPEATABLE))) {
            // The descriptor takes its source and first argument from the Java annotation but
            // carries the Kotlin repeatable FqName.
            FqName nameToUse = StandardNames.FqNames.repeatable;
            Objects.requireNonNull(nameToUse);
            return new JavaAnnotationDescriptor(c, annotation, nameToUse);
        }
        if (Intrinsics.areEqual(annotationClassId, CaseRequest.COMPANION.create(EntryPoint2.DEPRECATED))) {
            // A Java deprecated annotation yields null here; mapAnnotation builds
            // JavaDeprecatedAnnotationDescriptor directly instead.
            return null;
        }
        // Every other annotation gets the default descriptor, with forceNotMapped passed through.
        return new JavaDefaultAnnotationDescriptor(c, annotation, forceNotMapped);
    }
}
