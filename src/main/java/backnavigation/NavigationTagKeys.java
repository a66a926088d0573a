package backnavigation;

public abstract class NavigationTagKeys {
    // View tag id under which the dispatcher owner is stored
    public static int tagKey = 2131297606;
}
