/*
 * Turns report strings and dump files into stored report files and hands each result to the
 * transport module for sending. Each save fills a CharonAttributeBuilder from device, build and
 * settings data, wraps it with the payload in a ReportData, and calls the storage helper inside an
 * operation queued on one shared QueueableTask. The transport call happens in that operation's
 * success callback. While caching is on, which is the default, string reports stay in memory and
 * are written and sent as one batch after setCacheReportsUntilEulaAccepted(true). Dump saves skip
 * the cache.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import android.util.Base64;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonReportingStorageHelper;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportData;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.ems2.nativeapi.common.CharonFile.AnalyticsSubtype;
import com.quanorix.ems2.nativeapi.common.CharonFile.ApplicationDumpType;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CharonStorageServiceModule implements ILifeTimeComponent, IEnvironmentInjector
{
	/**
	 * Holds the arguments of a saveReport call made while caching is on, so sendCachedReports can
	 * write them later.
	 */
	public static class CachedReport
	{
		public CachedReport(String reportId, String reportData, AnalyticsSubtype dataType) {
			m_reportId = reportId;
			m_reportData = reportData;
			m_dataType = dataType;
		}

		public String m_reportId;
		public String m_reportData;
		public AnalyticsSubtype m_dataType;
	}

	/**
	 * The key is decoded once, at construction, and every builder this module creates receives
	 * this same byte array.
	 */
	public CharonStorageServiceModule() {
		m_encryptionKey = decryptEncryptionKey().getBytes();
	}

	/**
	 * Base64-decodes the embedded data, runs it through CryptoTools AES stream decryption with the
	 * password, and reads the output as a string.
	 */
	public final String decryptEncryptionKey() {
		InputStream encodeKeyStream = new ByteArrayInputStream(Base64.decode( "Inzlm77oV00MuhJD4kaWf8q0C6zj8vZ7NErLWtlp8tF3FL+aLcLRXlgE2mUwBq64kxD/z94Rf4m017QC8D/v0XZVLkA6DwARWxT+XE6CKLQ6mMF5homsVPPcdjW1TcKxEhPuoMEXqydQmClqomf182RBYA4Z2VJnisho8JQmqeBiSb1B32YmnIDYdpZbu0oH4USmsuCc4BHOo6bCTD4vXaBaDQHD6/HSRvlZIbMb4izDwIlf0j/g7dkoyL2vhtmUNtp5/v7Hw5Zs7uiUdMy+VQ==" , Base64.DEFAULT));
		String password = "CHARON_KEY_PASSWORD_PLACEHOLDER";
		return IOUtils.readStream(CryptoTools.decryptAesStream(password, encodeKeyStream));
	}
	
	/**
	 * Lazily creates one task keyed by this class and reuses it, so every operation this module
	 * submits goes through the same task.
	 */
	public final QueueableTask getTask()
	{
		if (m_task == null)
		{
			m_task = new QueueableTask(CharonStorageServiceModule.class);
		}
		
		return m_task;
	}
	
	/**
	 * Hands the operation and the shared task to the environment's TasksProvider; results reach
	 * this module only through the operation's success callback.
	 */
	public <T> void processTask(QueueableTask.Operation<T> operation)
	{
		getEnvironment().getProvider(TasksProvider.class).processTask(getTask(), operation);
	}

	public void saveDumpReport(final ApplicationDumpType dumpType, final File dumpFile) {
		saveDumpReport(dumpType, dumpFile, false);
	}

	public void saveDumpReportAndRemoveOriginalFile(final ApplicationDumpType dumpType, final File dumpFile) {
		saveDumpReport(dumpType, dumpFile, true);
	}

	/**
	 * Queued at once, whatever the cache setting. A null or missing file makes the operation
	 * return null, and any result that reaches the success callback is forwarded unchanged to
	 * sendReportFile.
	 */
	public final void saveDumpReport(final ApplicationDumpType dumpType, final File dumpFile, final boolean removeOriginalFile)
	{
		QueueableTask.Operation<CharonFile> fileOperation = new QueueableTask.Operation<CharonFile>() {
			@Override
			public CharonFile performOperation()
			{
				CharonFile result = null;
				// The file's existence is checked when the operation runs, not when it is queued.
				if( dumpFile != null && dumpFile.exists() ) {
					ReportingProvider provider = getProvider(ReportingProvider.class);

					CharonAttributeBuilder attributeBuilder = new CharonAttributeBuilder();
					attributeBuilder.setAppVersion(provider.getBuildVersion());
					attributeBuilder.setArchitecture(provider.getSystemArchitectureId());
					attributeBuilder.setCountry(provider.getDeviceCountry());

					// setDumpType already sets the application dump data type and priority 19, so
					// no setDataType call follows.
					attributeBuilder.setDumpType(dumpType);
					attributeBuilder.setReportCreatedTimestamp(getProvider(DateTimeProvider.class).getCurrentTime());
					attributeBuilder.setDeviceId(provider.getDeviceAnalyticsId());
					attributeBuilder.setModel(provider.getModel());

					attributeBuilder.setOsVersion(provider.getSystemVersion());
					attributeBuilder.setProductType(BuildInfo.getProductType());

					// Only dump reports carry the seat id, device id and country in the extra
					// attributes, and only this path sets the seat id, read from settings when the
					// operation runs.
					attributeBuilder.setSeatId(getProvider(SettingsProvider.class).get(SettingKey.ECP_SEAT_ID));

					attributeBuilder.setEncryptionKey(m_encryptionKey);
					ReportData.Builder dataBuilder = new ReportData.Builder();
					dataBuilder.setDumpFile(dumpFile);
					dataBuilder.setRootPath(m_reportsPath);
					// Whether the original dump file is deleted is left to the storage helper
					// through this flag.
					dataBuilder.setRemoveDumpFile(removeOriginalFile);
					dataBuilder.setAttributeBuilder(attributeBuilder);

					result = CharonReportingStorageHelper.saveDump(dataBuilder.build());
				} else {
					result = null;
				}

				return result;
			}
		};

		fileOperation.setOnSuccess( new ParametrizedAction<CharonFile>()
		{
			@Override
			public void performAction(CharonFile param) {
				getEnvironment().getComponent(CharonTransportServiceModule.class).sendReportFile(param);
			}
		});

		processTask(fileOperation);
	}

	/**
	 * Save report string to file and call send transport module which send stored reported to server.
	 * @param reportId report identifier
	 * @param reportData content of report
	 */
	public void saveReport( final String reportId, final String reportData, final AnalyticsSubtype type)
	{
		// While caching is on, the report is stored in memory without any checks; an empty id or
		// empty data is dropped later, when writeCharonFile runs.
		if( m_cacheReportsUntilEulaAccepted )
		{
			m_cachedReports.add( new CachedReport(reportId, reportData, type) );
		}
		else
		{
			QueueableTask.Operation<CharonFile> fileOperation = new QueueableTask.Operation<CharonFile>() {
				@Override
				public CharonFile performOperation() {
					CharonFile charonFile = null;

					// A null or empty id or data yields null before any provider is touched;
					// otherwise it builds the same attribute set as writeCharonFile.
					if (!StringUtils.isNullOrEmpty(reportId) && !StringUtils.isNullOrEmpty(reportData)) {
						ReportingProvider provider = getProvider(ReportingProvider.class);
						DeviceInfo component = getComponent(DeviceInfo.class);

						CharonAttributeBuilder attributeBuilder = new CharonAttributeBuilder();
						attributeBuilder.setAppVersion(provider.getBuildVersion());
						attributeBuilder.setArchitecture(component.getSystemArchitecture().getId());
						attributeBuilder.setCountry(component.getDeviceCountry());
						attributeBuilder.setDataType(type);
						attributeBuilder.setReportCreatedTimestamp(getProvider(DateTimeProvider.class).getCurrentTime());

						attributeBuilder.setModel(component.getModel());
						attributeBuilder.setOsVersion(component.getSystemVersion());
						attributeBuilder.setProductType(BuildInfo.getProductType());

						// String reports use the anonymous analytics id, and it is written only
						// when the caller passes the application dump data type.
						attributeBuilder.setDeviceId(provider.getDeviceAnonymousAnalyticsId());

						attributeBuilder.setEncryptionKey(m_encryptionKey);

						ReportData.Builder dataBuilder = new ReportData.Builder();
						dataBuilder.setReportId(reportId);
						dataBuilder.setReportData(reportData);
						dataBuilder.setAttributeBuilder(attributeBuilder);
						dataBuilder.setRootPath(m_reportsPath);

						charonFile = CharonReportingStorageHelper.saveToFile(dataBuilder.build());
					}

					return charonFile;
				}
			};

			fileOperation.setOnSuccess( new ParametrizedAction<CharonFile>()
			{
				@Override
				public void performAction(CharonFile param) {
					getComponent(CharonTransportServiceModule.class).sendReportFile(param);
				}
			});

			processTask(fileOperation);
		}
	}

	/**
	 * Writes every cached report inside one queued operation, keeps the non-null results, clears
	 * the cache and sends the kept files as one batch.
	 */
	public final void sendCachedReports()
	{
		QueueableTask.Operation<List<CharonFile>> operation = new QueueableTask.Operation<List<CharonFile>>()
		{
			@Override
			public List<CharonFile> performOperation()
			{
				List<CharonFile> result = new ArrayList<>();

				for( CachedReport cachedReport : m_cachedReports )
				{
					CharonFile charonFile = writeCharonFile(cachedReport.m_reportId, cachedReport.m_reportData, cachedReport.m_dataType);
					if( charonFile != null )
					{
						result.add(charonFile);
					}
				}

				// The cache is cleared after the loop, so a report that failed to write is
				// discarded rather than retried.
				m_cachedReports.clear();

				return result;
			}
		};

		operation.setOnSuccess( new ParametrizedAction<List<CharonFile>>()
		{
			@Override
			public void performAction( List<CharonFile> param )
			{
				getComponent(CharonTransportServiceModule.class).sendReportsFiles(param);
			}
		});

		processTask(operation);
	}

	/**
	 * The argument means the EULA is accepted: true turns caching off and flushes any cached
	 * reports, and false turns caching back on. For example, after three cached saveReport calls,
	 * passing true queues one operation that writes all three and sends them together.
	 */
	public void setCacheReportsUntilEulaAccepted(boolean condition)
	{
		m_cacheReportsUntilEulaAccepted = !condition;
		if( condition && !m_cachedReports.isEmpty() )
		{
			sendCachedReports();
		}
	}

	/**
	 * Queued operations read this field when they run, so a path set after a save call but before
	 * the task executes is still used.
	 */
	public void setReportsPath(String path)
	{
		m_reportsPath = path;
	}

	/**
	 * Runs on the caller's thread rather than being queued; sendCachedReports calls it from inside
	 * its own queued operation.
	 */
	public final CharonFile writeCharonFile(String reportId, String reportData, AnalyticsSubtype type) {
		CharonFile charonFile = null;

		if( !StringUtils.isNullOrEmpty(reportId) && !StringUtils.isNullOrEmpty(reportData)) {
			ReportingProvider provider = getProvider(ReportingProvider.class);
			DeviceInfo component = getComponent(DeviceInfo.class);

			CharonAttributeBuilder attributeBuilder = new CharonAttributeBuilder();
			attributeBuilder.setAppVersion(provider.getBuildVersion());
			attributeBuilder.setArchitecture(component.getSystemArchitecture().getId());
			attributeBuilder.setCountry(component.getDeviceCountry());
			attributeBuilder.setDataType(type);
			attributeBuilder.setReportCreatedTimestamp(getProvider(DateTimeProvider.class).getCurrentTime());

			attributeBuilder.setModel(component.getModel());
			attributeBuilder.setOsVersion(component.getSystemVersion());
			attributeBuilder.setProductType(BuildInfo.getProductType());

			attributeBuilder.setDeviceId(provider.getDeviceAnonymousAnalyticsId());

			attributeBuilder.setEncryptionKey(m_encryptionKey);

			ReportData.Builder dataBuilder = new ReportData.Builder();
			dataBuilder.setReportId(reportId);
			dataBuilder.setReportData(reportData);
			dataBuilder.setAttributeBuilder(attributeBuilder);
			dataBuilder.setRootPath(m_reportsPath);

			charonFile = CharonReportingStorageHelper.saveToFile(dataBuilder.build());
		}

		return charonFile;
	}

	/**
	 * Nothing is reset on reload, so cached reports, the caching flag and the task are kept.
	 */
	@Override
	public void onApplicationReload() {

	}

	public String m_reportsPath;
	/**
	 * Passed by reference to every builder through setEncryptionKey.
	 */
	public byte[] m_encryptionKey;
	public QueueableTask m_task;
	/**
	 * Starts true, so saveReport caches everything until setCacheReportsUntilEulaAccepted(true) is
	 * called.
	 */
	public boolean m_cacheReportsUntilEulaAccepted = true;
	public List<CachedReport> m_cachedReports = new ArrayList<>();
}
