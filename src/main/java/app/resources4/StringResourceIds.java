/*
 * Mutable static integer identifiers for fifteen text resources, named textResource1 through
 * textResource15. None of the fields is final, so none is a compile-time constant and each read
 * goes to the class field at run time.
 */
package app.resources4;

public abstract class StringResourceIds {
	public static int textResource1 = 2131952937;
	public static int textResource2 = 2131952938;
	public static int textResource3 = 2131952939;
	public static int textResource4 = 2131952940;
	public static int textResource5 = 2131952941;
	public static int textResource6 = 2131952942;
	public static int textResource7 = 2131952943;
	public static int textResource8 = 2131952944;
	public static int textResource9 = 2131952946;
	public static int textResource10 = 2131952947;
	public static int textResource11 = 2131952948;
	public static int textResource12 = 2131952949;
	public static int textResource13 = 2131952950;
	public static int textResource14 = 2131952951;
	public static int textResource15 = 2131953002;
}
