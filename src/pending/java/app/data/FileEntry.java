/*
 * Describes a package's file with a label and size, plus a File that is set after construction.
 */
package app.data;

import java.io.File;

public class FileEntry implements Cloneable {

	public String packageName;
	public String label;
	public File file;
	public long size;

	public FileEntry(String packageName, String label, long size) {
		this.packageName = packageName;
		this.label = label;
		this.size = size;
	}

	public String getLabel() {
		return label;
	}

	public File getFile() {
		return file;
	}

	public long getSize() {
		return size;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * The package-only form starts with an empty label and a size of zero.
	 */
	public FileEntry(String packageName) {
		this(packageName,"",0);
	}

	@Override
	public FileEntry clone() {
		FileEntry c = new FileEntry(packageName,label,size);
		c.file = this.file;
		return c;
	}

}
