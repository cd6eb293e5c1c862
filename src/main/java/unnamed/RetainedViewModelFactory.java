/*
 * Factory that ignores the requested class and returns a new RetainedViewModel. The model is built
 * from a ComponentRoot over the app module of the component's entry-point builder, plus a
 * CreationContext carrying the extras.
 */
package unnamed;

public final class RetainedViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ComponentProvider component;

    public RetainedViewModelFactory(ComponentProvider component) {
        this.component = component;
    }

    @Override
    public final ViewModelBase b(Class modelClass, Extras extras) {
        CreationContext cc = new CreationContext(0);
        cc.extras = extras;
        RetainedComponentBuilder builder = ((ViewModelModule.ModuleEntryPoint) EntryPointAccessor.get(component, ViewModelModule.ModuleEntryPoint.class)).componentBuilder();
        // getClass throws a NullPointerException here if the builder is null.
        builder.getClass();
        ComponentRoot root = new ComponentRoot((AppModule) builder.appModule);
        return new ViewModelModule.RetainedViewModel(root, cc);
    }
}
