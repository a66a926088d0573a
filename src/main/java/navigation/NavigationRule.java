package navigation;

/**
 * A rule of the later navigation graph that a navigation request is checked against (written from its
 * implementor DestinationCondition and DestinationConditions; the rule set the navigator host's entry point
 * provides, also named itemsources.FlowProvider, is a set of these).
 */
public interface NavigationRule {
}
