/*
 * Identifies a handler method by its name, argument type and return type, and equals and hashCode
 * compare exactly these three. create accepts only methods with zero or one parameter, recording
 * NoData.class when there is none, and returns null for any method with more.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.NoData;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class HandlerMethodId
{
	public Class<?> m_argument;
	public boolean m_canOverride;
	public String m_name;
	public Class<?> m_retVal;

	public static HandlerMethodId create(Method method)
	{
		HandlerMethodId result = null;
		Class<?>[] params = method.getParameterTypes();

		if (params.length <= 1)
		{
			result = new HandlerMethodId();

			if (params.length == 1)
			{
				result.m_argument = params[0];
			}
			else
			{
				result.m_argument = NoData.class;
			}

			result.m_retVal = method.getReturnType();
			result.m_name = method.getName();

			int modifiers = method.getModifiers();
			// True for public or protected methods; package-private and private methods give
			// false.
			result.m_canOverride = (modifiers & Modifier.PUBLIC) == Modifier.PUBLIC || ((modifiers & Modifier.PROTECTED) == Modifier.PROTECTED);
		}

		return result;
	}

	public boolean canOverride()
	{
		return m_canOverride;
	}

	@Override
	public boolean equals(Object other)
	{
		boolean result = false;

		if (other instanceof HandlerMethodId)
		{
			HandlerMethodId otherMethodId = (HandlerMethodId) other;

			// m_canOverride is not compared, so a public and a private method with the same
			// signature count as equal.
			result = m_name.equals(otherMethodId.m_name) && m_argument.equals(otherMethodId.m_argument) && m_retVal.equals(otherMethodId.m_retVal);
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		return 1000 * m_name.hashCode() + m_argument.hashCode() + m_retVal.hashCode();
	}
}
