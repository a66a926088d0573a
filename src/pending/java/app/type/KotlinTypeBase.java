/*
 * Root of the concrete type hierarchy; passes null to the UnwrappedType constructor. toString
 * renders, in order: each annotation as a bracketed prefix, then the type name, then the arguments
 * in angle brackets, then a "?" suffix when marked nullable. makeNullableAs and replaceAttributes
 * are left for subclasses.
 */
package app.type;

import java.util.Iterator;

import collections.CollectionUtils;

import descriptors.AnnotationDescriptor;

import renderers.AnnotationRenderer;

import text.StringBuilderUtils;

import typemarkers.AnnotatedType;
import typemarkers.TypeNullability;

public abstract class KotlinTypeBase extends UnwrappedType implements AnnotatedType, TypeNullability {
    public KotlinTypeBase() {
        super(null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The outer elements of this three-part array stay fixed as "[" and "] ". Only the middle
        // slot is overwritten for each annotation before all three are appended.
        String[] parts = new String[]{"[", null, "] "};
        Iterator iterator = this.getAnnotations().iterator();

        // Each annotation is rendered in square brackets before the type
        while (iterator.hasNext()) {
            AnnotationDescriptor annotation = (AnnotationDescriptor) iterator.next();
            parts[1] = AnnotationRenderer.renderAnnotation(AnnotationRenderer.DEFAULT, annotation, null, 2, null);
            StringBuilderUtils.appendAll(builder, parts);
        }

        builder.append(this.getTypeName());
        // The angle brackets are written only when there is at least one argument. A type List
        // with one argument String renders as "List<String>", while a type with no arguments
        // prints just its name.
        if (!this.getArguments().isEmpty()) {
            CollectionUtils.joinTo(this.getArguments(), builder, ", ", "<", ">", 0, null, null, 112, null);
        }

        // Put together, a nullable List<String> with one annotation renders as "[X]
        // List<String>?", where X is the rendered annotation.
        if (this.isMarkedNullable()) {
            builder.append("?");
        }

        return builder.toString();
    }

    public abstract KotlinTypeBase makeNullableAs(boolean nullable);

    public abstract KotlinTypeBase replaceAttributes(TypeAttributes attributes);
}
