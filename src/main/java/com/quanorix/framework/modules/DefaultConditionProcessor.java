/*
 * Turns a HandlerCondition.Simple annotation into condition descriptors. processAnnotations finds
 * the first Simple annotation in the array and hands it to processSimpleCondition, which builds
 * one HandlerConditionDescriptor from the annotation's type and allowed values.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.HandlerCondition;
import com.quanorix.logger.Logger;

import java.lang.annotation.Annotation;
import java.util.List;

public class DefaultConditionProcessor implements HandlerConditionProcessor
{
	/**
	 * A non-empty key wins over anyOf, so key "a" with anyOf {"b","c"} gives allowed values {"a"}.
	 * With neither set, an error is logged and null is returned.
	 */
	public static HandlerConditionDescriptor processSimpleCondition(HandlerCondition.Simple conditionAnnotation)
	{
		HandlerConditionDescriptor conditionDescriptor = null;

		if (!conditionAnnotation.key().equals(""))
		{
			conditionDescriptor = new HandlerConditionDescriptor(conditionAnnotation.type(), conditionAnnotation.key());
		}
		else if (conditionAnnotation.anyOf().length > 0)
		{
			conditionDescriptor = new HandlerConditionDescriptor(conditionAnnotation.type(), conditionAnnotation.anyOf());
		}

		if (conditionDescriptor == null)
		{
			Logger.error(HandlerAnnotationProcessor.class, "incrorect annotation");
		}

		return conditionDescriptor;
	}

	@Override
	public List<HandlerConditionDescriptor> processAnnotations(Annotation[] annotations)
	{
		List<HandlerConditionDescriptor> conditionList = null;

		// The loop stops at the first Simple annotation, so later ones are ignored; with none,
		// null is returned.
		for (Annotation annotation : annotations)
		{
			if (annotation instanceof HandlerCondition.Simple)
			{
				conditionList = HandlerConditionDescriptor.addConditionDescriptor(null, processSimpleCondition((HandlerCondition.Simple) annotation));
				break;
			}
		}

		return conditionList;
	}
}
