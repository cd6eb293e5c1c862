/*
 * Supplies the module and extension lists: the base factory returns only a ConfigModule and no
 * extensions, while the API 24 subclass puts a DefaultFactory before the ConfigModule and adds one
 * PB1 extension.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModuleFactory {
    public List createModules(ModuleParams params) {
        return Collections.singletonList(new ConfigModule(params));
    }

    public List<? extends ExtensionBase.ExtensionFactory> createExtensions() {
        return Collections.emptyList();
    }

    @TargetApi(24)
    public static final class Api24ModuleFactory extends ModuleFactory {
        @Override
        public final List createModules(ModuleParams params) {
            // Arrays.asList gives a fixed-size list that keeps this order, with DefaultFactory
            // first.
            return Arrays.asList(new RA.a[]{new DefaultFactory(), new ConfigModule(params)});
        }

        @Override
        public final List<? extends ExtensionBase.ExtensionFactory> createExtensions() {
            return Collections.singletonList(new PB1());
        }
    }
}
