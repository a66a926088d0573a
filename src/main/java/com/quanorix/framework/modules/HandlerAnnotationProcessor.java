/*
 * Reads handler annotations from a reflected method into a MethodAnnotations record.
 * processMethodAnnotations takes the handled command from Handler and the flags from
 * InactiveHandler and AbstractHandler. It then asks each registered HandlerConditionProcessor for
 * condition descriptors and appends every non-null list. A record is returned only when a Handler
 * annotation supplied the key.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HandlerAnnotationProcessor
{
	/**
	 * Queried in list order; the constructor registers a DefaultConditionProcessor as the only
	 * entry.
	 */
	public List<HandlerConditionProcessor> m_conditionProcessors;

	public HandlerAnnotationProcessor()
	{
		m_conditionProcessors = new ArrayList<HandlerConditionProcessor>();
		m_conditionProcessors.add(new DefaultConditionProcessor());
	}

	/**
	 * Annotation data collected for one method; each field keeps its default unless the matching
	 * annotation is seen.
	 */
	public static class MethodAnnotations
	{
		public List<HandlerConditionDescriptor> m_conditionDescriptors;
		public Class<?> m_handlerDeclaredIn;
		public String m_handlerKey;
		public boolean m_inactiveHandler = false;
		public boolean m_isAbstractHandler = false;
		public Method m_method;

		public MethodAnnotations(Method method)
		{
			m_method = method;
		}

		/**
		 * The list is created on first use, so it stays null when no processor returned
		 * descriptors.
		 */
		public final void addConditionDescriptors(List<HandlerConditionDescriptor> conditionDescriptor)
		{
			if (m_conditionDescriptors == null)
			{
				m_conditionDescriptors = new LinkedList<HandlerConditionDescriptor>();
			}

			m_conditionDescriptors.addAll(conditionDescriptor);
		}

		public List<HandlerConditionDescriptor> getConditionDescriptors()
		{
			return m_conditionDescriptors;
		}

		public Class<?> getHandlerDeclaredIn()
		{
			return m_handlerDeclaredIn;
		}

		public String getHandlerKey()
		{
			return m_handlerKey;
		}

		public Method getMethod()
		{
			return m_method;
		}

		public boolean isAbstractHandler()
		{
			return m_isAbstractHandler;
		}

		public boolean isInactiveHandler()
		{
			return m_inactiveHandler;
		}

		public void setAbstractHandler(boolean isAbstract)
		{
			m_isAbstractHandler = isAbstract;
		}

		public void setHandledCommand(Class<?> type, String key)
		{
			m_handlerDeclaredIn = type;
			m_handlerKey = key;
		}

		public void setInactiveHandler(boolean inactiveHandler)
		{
			m_inactiveHandler = inactiveHandler;
		}
	}

	public MethodAnnotations processMethodAnnotations(Method method)
	{
		Annotation[] annotations = method.getAnnotations();

		MethodAnnotations result = null;

		for (Annotation annotation : annotations)
		{
			// The record is created on the first annotation of any kind, so a method with no
			// annotations leaves it null.
			if (result == null)
			{
				result = new MethodAnnotations(method);
			}

			if (annotation instanceof Handler)
			{
				Handler handlerAnnotation = (Handler) annotation;
				result.setHandledCommand(handlerAnnotation.declaredIn(), handlerAnnotation.key());
			}
			else if (annotation instanceof InactiveHandler)
			{
				result.setInactiveHandler(true);
			}
			else if (annotation instanceof AbstractHandler)
			{
				result.setAbstractHandler(true);
			}
		}

		if (result != null)
		{
			// Each processor receives the full annotation array, not only the handler annotations
			// matched above.
			for (HandlerConditionProcessor processor : m_conditionProcessors)
			{
				List<HandlerConditionDescriptor> descriptorList = processor.processAnnotations(annotations);

				if (descriptorList != null)
				{
					result.addConditionDescriptors(descriptorList);
				}
			}
		}

		// The result is null both for methods without annotations and for methods without Handler,
		// because only Handler sets the key.
		if (result == null || result.m_handlerKey != null)
		{
			return result;
		}

		return null;
	}
}
