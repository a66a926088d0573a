/*
 * Static and instance helpers for an Android component: platform version and clock queries, URI
 * normalisation, file copy, write, read, delete and zip operations, a packed numeric version id, a
 * signed UTC offset string and shell command execution. The stream-based helpers catch their I/O
 * exceptions, log them and return false, an empty or partial result, or nothing, and they release
 * the streams they open through close. createZipFile drives the per-file path: it names each entry
 * with getZipEntryName and streams bytes through the stream overload of copyFile, which the path
 * overload of copyFile also reuses.
 */
package com.quanorix.commoncore.androidapi;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.GlobalConstants;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Tools extends DestroyableComponent implements IAndroidApi
{

	@Deprecated
	public static boolean isEqualOrNewerAndroidVersion(int version)
	{
		// True when the device API level is at least the given one, e.g. level 29 checked against
		// 21 gives true.
		return getAndroidVersion() >= version;
	}

	public String normalizeUri(String url, String defaultScheme)
	{
		String normalizedUrl;

		Pattern schemePattern = Pattern.compile("^(\\w+)://");
		Matcher matcher = schemePattern.matcher(url);

		if (matcher.find())
			normalizedUrl = StringUtils.toLowerCase(matcher.group(1)) + url.substring(matcher.end(1));
		else
			normalizedUrl = StringUtils.toLowerCase(defaultScheme) + "://" + url;

		return normalizedUrl;
	}

	public Uri parseUri(String url, String defaultScheme)
	{
		return Uri.parse(normalizeUri(url, defaultScheme));
	}

	public long getTimeInMiliseconds()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Milliseconds since boot, including deep sleep, and unaffected by wall-clock changes, so it
	 * suits measuring intervals.
	 */
	public long getElapsedTimeRealtime()
	{
		return SystemClock.elapsedRealtime();
	}

	public static boolean createZipFile(List<String> files, String zipFileName, String rootDir)
	{
		ZipOutputStream outputStream = null;

		try
		{
			FileUtils.createParentDirsIfNeeded(zipFileName);
			// Append is false, so an existing archive at this path is replaced rather than
			// extended.
			outputStream = new ZipOutputStream(new FileOutputStream(zipFileName, false));

			for (String filePath : files)
			{
				InputStream inputStream = null;
				try
				{
					File file = new File(filePath);
					// Paths that are not readable regular files are skipped without any log entry.
					if (file.isFile() && file.canRead())
					{
						ZipEntry zipEntry = new ZipEntry(getZipEntryName(rootDir, file));
						outputStream.putNextEntry(zipEntry);

						inputStream = new FileInputStream(file);
						copyFile(inputStream, outputStream);
					}
				}
				catch (FileNotFoundException e)
				{
					Logger.error(Tools.class, "createZipFile() open input file failed ex:", e);
				}
				catch (IOException e)
				{
					Logger.error(Tools.class, "createZipFile() zip file I/O ex:", e);
				}
				finally
				{
					close(inputStream);
					outputStream.closeEntry();
				}
			}

			// Reached even when some input files were skipped or failed; false comes only from
			// errors opening, writing or closing the archive stream itself.
			return true;
		}
		catch (FileNotFoundException e)
		{
			Logger.error(Tools.class, "createZipFile() zip file can not be created ex:", e);
		}
		catch (IOException e)
		{
			Logger.error(Tools.class, "createZipFile() zip file I/O ex:", e);
		}
		finally
		{
			close(outputStream);
		}

		return false;
	}

	/**
	 * Copies in 4 KB chunks until read returns no bytes, and closes neither stream, so the caller
	 * owns both; a null input or an IOException gives false, possibly after part of the data was
	 * written.
	 */
	public static boolean copyFile(InputStream inputStream, OutputStream outputStream)
	{
		final int bufferSize = 4096;
		boolean success = true;
		int len;

		try
		{
			if (inputStream != null)
			{
				byte[] buf = new byte[bufferSize];
				while ((len = inputStream.read(buf)) > 0)
				{
					outputStream.write(buf, 0, len);
				}
			}
			else
			{
				success = false;
			}
		}
		catch (IOException e)
		{
			Logger.verbose(Tools.class, "copyFile ex:", e);
			success = false;
		}

		return success;
	}

	/**
	 * Creates the target's parent directories and overwrites the target; returns false if the
	 * source is missing or the target can't be opened.
	 */
	public static boolean copyFile(String source, String target)
	{
		boolean success = false;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try
		{
			FileUtils.createParentDirsIfNeeded(target);
			fis = new FileInputStream(source);
			fos = new FileOutputStream(target);
			success = copyFile(fis, fos);
		}
		catch (FileNotFoundException e)
		{
			Logger.verbose(Tools.class, "copyFile ex:", e);
		}
		finally
		{
			close(fis);
			close(fos);
		}
		return success;
	}

	/**
	 * False for a null or empty path, or when File.delete fails, e.g. for a missing file or a
	 * non-empty directory.
	 */
	public static boolean deleteFile(String filePath)
	{
		if (!StringUtils.isNullOrEmpty(filePath))
		{
			File file = new File(filePath);
			return file.delete();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Write bytes to file.
	 *
	 * @param filePath
	 * 		file path to write to
	 * @param data
	 * 		data to write
	 */
	public static void writeDataToFile(String filePath, byte[] data)
	{
		FileOutputStream fileOutputStream = null;
		try
		{
			// Existing content is replaced, and the method returns normally whether or not the
			// write succeeded.
			FileUtils.createParentDirsIfNeeded(filePath);
			fileOutputStream = new FileOutputStream(filePath);
			fileOutputStream.write(data);
		}
		catch (IOException e)
		{
			Logger.error(Tools.class, "writeDataToFile() failed exception ", e);
		}
		finally
		{
			close(fileOutputStream);
		}
	}

	/**
	 * Also closes the caller's input stream; the parent directory must already exist, and on
	 * failure the target may be left partly written.
	 */
	public static void writeToFile(String path, InputStream stream)
	{
		FileOutputStream fos = null;
		try
		{
			byte[] buf = new byte[1024];
			int len;

			fos = new FileOutputStream(path);

			while ((len = stream.read(buf)) != -1)
				fos.write(buf, 0, len);
		}
		catch (IOException e)
		{
			Logger.error(Tools.class, "writeDataToFile() failed exception ", e);
		}
		finally
		{
			close(fos);
			close(stream);
		}
	}

	public static int getAndroidVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Up to four dot-separated numeric components, each after the first optional, followed by any
	 * trailing text such as "-beta".
	 */
	public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)\\.?(\\d+)?\\.?(\\d+)?\\.?(\\d+)?.*");

	public static String calculateVersionId(String version)
	{
		Matcher matcher = VERSION_PATTERN.matcher(version);

		int[] versionIntArray = new int[4];
		Arrays.fill(versionIntArray, 0);

		if (matcher.matches())
		{
			for (int i = 0; i < versionIntArray.length; i++)
			{
				if (matcher.group(i + 1) != null)
				{
					versionIntArray[i] = Ints.fromString(matcher.group(i + 1), 0);
				}
				else
				{
					// Stops at the first missing component, so the remaining slots stay 0.
					break;
				}
			}
		}

		// Each component keeps only its low 16 bits, e.g. 70000 becomes 4464.
		int number1 = versionIntArray[0] & 0xffff;
		int number2 = versionIntArray[1] & 0xffff;
		int number3 = versionIntArray[2] & 0xffff;
		int number4 = versionIntArray[3] & 0xffff;

		// BigInteger keeps the packed 64-bit value non-negative even when the first component is
		// 0x8000 or more. "1.2.3" gives 1<<48 | 2<<32 | 3<<16 = "281483566841856", and a string
		// that doesn't match, such as "abc", gives "0".
		return BigInteger.valueOf(number1).shiftLeft(3 * Short.SIZE).or(BigInteger.valueOf(number2).shiftLeft(2 * Short.SIZE)).or(
				BigInteger.valueOf(number3).shiftLeft(Short.SIZE)).or(BigInteger.valueOf(number4)).toString();
	}

	/**
	 * Returns the text after the last delimiter, the whole path when there is none, or an empty
	 * string when the path ends with it.
	 */
	public static String getLastPathElement(String path)
	{
		String lastElement = path;
		int lastIndex = path.lastIndexOf(GlobalConstants.PATH_DELIMITER);
		if (lastIndex != -1)
		{
			lastElement = path.substring(lastIndex + GlobalConstants.PATH_DELIMITER.length());
		}

		return lastElement;
	}

	public static String getFileNameFromPath(String path, boolean keepExtension)
	{
		String name = "";

		if (!StringUtils.isNullOrEmpty(path))
		{
			name = new File(path).getName();

			// Only the last extension is removed: "dir/archive.tar.gz" becomes "archive.tar", and
			// ".hidden" becomes an empty string.
			if (!keepExtension && !StringUtils.isNullOrEmpty(name) && name.contains("."))
			{
				int lastIndexOf = name.lastIndexOf(".");
				name = name.substring(0, lastIndexOf);
			}
		}

		return name;
	}

	public String getESETTimeZone()
	{
		TimeZone tz = DateTimeHelper.getCurrentTimeZone();

		// The raw offset excludes daylight saving. For -12600000 ms, minutes is -210, hours -3 and
		// the absolute remainder 30, giving "-03:30"; a zero offset gives "00:00" with no sign.
		int seconds = tz.getRawOffset() / 1000;
		int minutes = seconds / 60;
		int hours = minutes / 60;
		int minutesMod = (minutes % 60);
		if (minutesMod < 0)
		{
			minutesMod = -minutesMod;
		}

		String zoneOffset = String.valueOf("00:00");

		if (hours != 0 || minutesMod != 0)
		{
			zoneOffset = StringUtils.format(false, "%+03d:%02d", hours, minutesMod);
		}

		return zoneOffset;
	}

	/**
	 * Reads only the process's standard output until it ends; anything collected before an
	 * exception is still returned.
	 */
	public String executeInShell(String cmd)
	{
		StringBuilder log = new StringBuilder();
		InputStreamReader is = null;
		try
		{
			Process process = Runtime.getRuntime().exec(cmd);

			if (process != null)
			{
				char[] buffer = new char[1024];
				is = new InputStreamReader(process.getInputStream());

				int count;
				while ((count = is.read(buffer)) != -1)
				{
					log.append(buffer, 0, count);
				}
			}
		}
		catch (Exception ex)
		{
			Logger.warning(Tools.class, "executeInShell() ex:", ex);
		}
		finally
		{
			close(is);
		}

		return log.toString();
	}

	public void clearAndKillApp()
	{
		Runtime runtime = Runtime.getRuntime();

		try
		{
			// "pm clear" on this app's own package wipes its data; the process is not awaited, and
			// a failure to start it is only logged.
			final String commandToClearAllData = "pm clear " + BuildInfo.getPackageName();
			runtime.exec(commandToClearAllData);
		}
		catch (IOException e)
		{
			Logger.error(Tools.class, "Execution error!");
		}
	}

	public static String readTextFile(String path)
	{
		return readTextFile(path, false);
	}

	/**
	 * Without the flag, lines are joined with no separator; with it, every line, the last
	 * included, ends in "\n". A missing or unreadable file gives whatever was read, possibly "".
	 */
	public static String readTextFile(String path, boolean isNeedToKeepNewLineSymbol)
	{
		StringBuilder string = new StringBuilder();
		BufferedReader reader = null;

		try
		{
			reader = new BufferedReader(new FileReader(path));

			String line = reader.readLine();
			while (line != null)
			{
				string.append(line);
				if (isNeedToKeepNewLineSymbol)
				{
					string.append("\n");
				}
				line = reader.readLine();
			}

		}
		catch (IOException e)
		{
			Logger.verbose(Tools.class, "copyFile ex:", e);
		}
		finally
		{
			close(reader);
		}

		return string.toString();
	}

	public static String getZipEntryName(String rootDir, File file)
	{
		String name;

		if (StringUtils.isNullOrEmpty(rootDir))
		{
			name = file.getName();
		}
		else
		{
			// For rootDir "/data/app" and file "/data/app/logs/a.txt" this yields "/logs/a.txt",
			// and the leading separator is then dropped to give "logs/a.txt".
			name = file.getAbsolutePath().replace(rootDir, "");
		}

		if (name.startsWith(File.separator))
		{
			name = name.replaceFirst(File.separator, "");
		}

		return name;
	}

	public static void close(Closeable stream)
	{
		IOUtils.close(stream);
	}

	public TimeZone getCurrentTimeZone()
	{
		return TimeZone.getDefault();
	}

	/**
	 * Retrieves the hostname portion of an URL.
	 *
	 * @param url
	 * 		URL from which the host is to be retrieved
	 * @return URL's hostname portion or null if the {@code url} argument is an invalid URL
	 */
	public static String getUrlHost(String url)
	{
		try
		{
			return new URL(url).getHost();
		}
		catch (MalformedURLException e)
		{
			Logger.warning(Tools.class, "getUrlHost() - invalid url is provided", e);
			return null;
		}
	}

	public interface OnUninstallRequestListener
	{
		void onUninstallRequest();
	}
}
