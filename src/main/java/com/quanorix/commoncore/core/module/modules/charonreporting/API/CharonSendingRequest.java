/*
 * Pairs a stored report's path with its attribute list; the constructor keeps the given list
 * reference and the getter returns that same reference.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import java.util.List;

public class CharonSendingRequest
{
	public CharonSendingRequest(String reportPath, List<Attribute> attributes) {
		m_reportPath = reportPath;
		m_attributes = attributes;
	}

	public String getReportPath() {return m_reportPath;}
	public List<Attribute> getAttributes() {return m_attributes;}

	public String m_reportPath;
	public List<Attribute> m_attributes;
}
