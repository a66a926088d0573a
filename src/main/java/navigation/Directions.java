package navigation;

/**
 * What a screen hands on when it is left, for the graph's transitions to pick the next destination (written
 * from its implementors NoDirections, ConsentChoice and EnrollUrlScanned, which also name it NavigationRoute,
 * pointed here, and from NavigationState.NavigateFrom).
 */
public interface Directions {
}
