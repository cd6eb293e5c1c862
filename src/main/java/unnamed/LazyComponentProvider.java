/*
 * Supplies an instance on demand by running a task built from a module and a component on that
 * component's task runner.
 */
package unnamed;

public final class LazyComponentProvider implements InstanceProvider {
    public final ComponentModule module;
    public final ComponentBuilder component;

    public LazyComponentProvider(ComponentModule module, ComponentBuilder component) {
        this.module = module;
        this.component = component;
    }

    @Override
    public final Object get() {
        ComponentModule module = this.module;
        ComponentBuilder component = this.component;
        // Each call builds a fresh ComponentTask, and nothing is cached here.
        return component.taskRunner.run(new ComponentTask(component, module));
    }
}
