/*
 * Pairs a condition type with the string values that satisfy it. addConditionDescriptor appends to
 * a list and creates a LinkedList when given null, so callers can start from null.
 */
package com.quanorix.framework.modules;

import java.util.LinkedList;
import java.util.List;

public class HandlerConditionDescriptor
{
	public Class<?> m_conditionType;
	public String[] m_allowedValues;

	public HandlerConditionDescriptor(Class<?> conditionType, String... allowedValues)
	{
		m_conditionType = conditionType;
		// The varargs array is kept as passed, not copied.
		m_allowedValues = allowedValues;
	}

	public static List<HandlerConditionDescriptor> addConditionDescriptor(List<HandlerConditionDescriptor> handlerConditionDescriptors, HandlerConditionDescriptor newValue)
	{
		if (handlerConditionDescriptors == null)
		{
			handlerConditionDescriptors = new LinkedList<HandlerConditionDescriptor>();
		}

		handlerConditionDescriptors.add(newValue);

		return handlerConditionDescriptors;
	}

	public String[] getAllowedValues()
	{
		return m_allowedValues;
	}

	public Class<?> getConditionType()
	{
		return m_conditionType;
	}
}
