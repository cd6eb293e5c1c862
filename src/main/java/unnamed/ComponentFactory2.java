/*
 * Marker interface that adds no members to ViewModelKey.Component.
 */
package unnamed;

public interface ComponentFactory2 extends ViewModelKey.Component {
}
