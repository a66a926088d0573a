package navigation;

/**
 * A destination of the later layer's type-safe navigation graph (written from its implementors: the
 * serializable route objects and classes of the onboarding, enrolment and licence screens; they also name it
 * Route and NavigationKey, pointed here).
 */
public interface Screen {
}
