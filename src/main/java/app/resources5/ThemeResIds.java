package app.resources5;

// Android resource id.
public abstract class ThemeResIds {
    public static int themeResId = 2131820546;
}
