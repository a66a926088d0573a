/*
 * Turns a method's annotation array into condition descriptors; callers skip a null result.
 */
package com.quanorix.framework.modules;

import java.lang.annotation.Annotation;
import java.util.List;

public interface HandlerConditionProcessor
{
	public List<HandlerConditionDescriptor> processAnnotations(Annotation[] annotations);
}
