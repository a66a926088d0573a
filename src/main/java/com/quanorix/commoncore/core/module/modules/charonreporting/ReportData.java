/*
 * Holds one report: its id, data text, root path, attribute builder, an optional dump file and
 * whether that file is to be removed. It is filled through the nested Builder, whose setters
 * chain.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonAttributeBuilder;

import java.io.File;

public class ReportData
{
	public CharonAttributeBuilder m_attributeBuilder;
	public File m_dumpFile;
	/**
	 * Defaults to false, so a dump file is kept unless the builder sets this flag.
	 */
	public boolean m_removeDumpFile;
	public String m_reportData;
	public String m_reportId;
	public String m_rootPath;

	public CharonAttributeBuilder getAttributeBuilder()
	{
		return m_attributeBuilder;
	}

	public File getDumpFile()
	{
		return m_dumpFile;
	}

	public String getReportData()
	{
		return m_reportData;
	}

	public String getReportId()
	{
		return m_reportId;
	}

	public String getRootPath()
	{
		return m_rootPath;
	}

	public boolean isRemoveDumpFile()
	{
		return m_removeDumpFile;
	}

	public static class Builder
	{
		/**
		 * The builder writes into a single instance, and build returns that same instance. Setter
		 * calls made after build therefore change the report already handed out.
		 */
		public ReportData m_reportData = new ReportData();

		public ReportData build()
		{
			return m_reportData;
		}

		public Builder setAttributeBuilder(CharonAttributeBuilder attributeBuilder)
		{
			m_reportData.m_attributeBuilder = attributeBuilder;
			return this;
		}

		public Builder setDumpFile(File dumpFile)
		{
			m_reportData.m_dumpFile = dumpFile;
			return this;
		}

		public Builder setRemoveDumpFile(boolean removeDumpFile)
		{
			m_reportData.m_removeDumpFile = removeDumpFile;
			return this;
		}

		public Builder setReportData(String reportData)
		{
			m_reportData.m_reportData = reportData;
			return this;
		}

		public Builder setReportId(String reportId)
		{
			m_reportData.m_reportId = reportId;
			return this;
		}

		public Builder setRootPath(String rootPath)
		{
			m_reportData.m_rootPath = rootPath;
			return this;
		}
	}
}
