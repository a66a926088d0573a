/*
 * Exposes one ClassName constant, read from p_2.a_2.T once at class initialization, through a
 * static getter.
 */
package app.scope;

import app.names.ClassName;

import nr0.p_2;

public abstract class AnnotationConstants {
  public static final ClassName ANNOTATION_CLASS = p_2.a_2.T;

  public static final ClassName getAnnotationClass() {
    return ANNOTATION_CLASS;
  }
}
