/*
 * Java front end for native quarantine calls, where a native return of 0 means success. Strings
 * are passed as bytes from getBytes in the default charset. listHeaders gathers files matched by
 * QuarantineFileFilter across several directories, sorts them newest first and reads each header,
 * dropping files whose header cannot be read.
 */
package com.quanorix.ems2.nativeapi.quarantine;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.QuarantineFileFilter;
import unnamed.QuarantineFileHeader;

public class QuarantineAPI {

	public static boolean quarantine(String quarantinePath, String srcFileName, String threatName) {
		// The native argument order is source file, quarantine path, threat name, which differs
		// from this method's parameter order.
		return (QuarantineAPI.insert(srcFileName.getBytes(), quarantinePath.getBytes(), threatName.getBytes()) == 0);
	}

	public static boolean restoreTo(String quaFileName, String restorePath) {
		// A null restorePath is passed through as null, and restoreDefault depends on this; mode 3
		// is sent in both cases.
		return restore(quaFileName.getBytes(), 3, restorePath == null ? null : restorePath.getBytes()) == 0;
	}

	public static boolean restoreDefault(String quaFileName) {
		return restoreTo(quaFileName, null);
	}

	public static QuarantineFileHeader readHeader(String quaFileName) {
		// The native side fills each byte buffer and writes the used length into the matching
		// one-element array; each String is built from that many bytes.
		int[] hdrArray = new int[10];
		byte[] fname = new byte[1024];
		int[] fnameSize = new int[1];

		byte[] threatName = new byte[1024];
		int[] threatNameSize = new int[1];

		QuarantineFileHeader header = null;

		// Any non-zero result leaves header null, so callers get null for an unreadable file.
		boolean wasRead = query(quaFileName.getBytes(), hdrArray, fname, fnameSize, threatName, threatNameSize) == 0;
		if (wasRead) {
			header = new QuarantineFileHeader(quaFileName, new String(fname, 0, fnameSize[0]),
					new String(threatName, 0, threatNameSize[0]), hdrArray
			);
		}

		return header;
	}

	public static int countFiles(List<String> quarantinePaths) {
		int result = 0;

		for (String path : quarantinePaths) {
			File quaDir = new File(path);
			// Missing directories are skipped, and a null from listFiles (not a directory, or an
			// I/O error) adds nothing.
			if (quaDir.exists()) {
				File[] files = quaDir.listFiles(new QuarantineFileFilter());

				if (files != null) {
					result += files.length;
				}
			}
		}

		return result;
	}

	public static List<QuarantineFileHeader> listHeaders(List<String> quarantinePaths) {
		List<QuarantineFileHeader> result = new LinkedList<>();
		File quaDir;
		// Raw list type, so it can be passed to sortByDate and iterated as Object below.
		List quafiles = new LinkedList<File>();
		for (String path : quarantinePaths) {
			quaDir = new File(path);

			// There is no exists check here, but listFiles returns null for a missing path, so the
			// outcome matches countFiles.
			File[] files = quaDir.listFiles(new QuarantineFileFilter());
			if (files != null) {
				if (files.length > 0) {
					Collections.addAll(quafiles, files);
				}
			}
		}

		sortByDate(quafiles);

		for (Object o : quafiles) {
			File file = (File) o;
			QuarantineFileHeader quarantineFileHeader = readHeader(file.getAbsolutePath());

			if (quarantineFileHeader != null) {
				result.add(quarantineFileHeader);
			}
		}

		return result;
	}

	// newest files first
	private static void sortByDate(List<File> files) {
		// For example, times 200 and 100 give -1, so the file at 200 sorts first; equal times give
		// 0 and keep their order because Collections.sort is stable.
		Collections.sort(files, new Comparator() {

			@Override
			public int compare(Object arg0, Object arg1) {
				return compareByModified((File) arg0, (File) arg1);
			}

			public int compareByModified(File file1, File file2) {
				int retval = 0;
				long lastModif1 = file1.lastModified();
				long lastModif2 = file2.lastModified();

				if (lastModif1 > lastModif2) {
					retval = -1;
				} else if (lastModif1 < lastModif2) {
					retval = 1;
				} else {
					retval = 0;
				}

				return retval;
			}

		});

	}

	public static boolean deleteFile(String fileName) {
		return removeFile(fileName.getBytes()) == 0;
	}

	private static native int insert(byte[] srcFileName, byte[] quarantinePath, byte[] threatName);

	private static native int restore(byte[] quaFileName, int targetMode, byte[] restorePath);

	private static native int query(byte[] quaFileName, int[] hdrArray, byte[] fname, int[] fnameSize, byte[] threatName, int[] threatSizes);

	private static native int removeFile(byte[] quaFileName);
}
