/*
 * Keeps eight public static int fields, each with a distinct value rising from 2131886081 to
 * 2131886097, readable and writable from any class.
 */
package app.resources.ids;

public abstract class ResourceIdBlockOne {

	// Android resource ids
	public static int resIdOneA = 2131886081;
	public static int resIdOneB = 2131886083;
	public static int resIdOneC = 2131886089;
	public static int resIdOneD = 2131886090;
	public static int resIdOneE = 2131886092;
	public static int resIdOneF = 2131886093;
	public static int resIdOneG = 2131886094;
	public static int resIdOneH = 2131886097;
}
