/*
 * A runtime-retained annotation for types that declares a module's required name and category,
 * plus optional key, disable permission, description, hidden flag and auto-enable flag.
 */
package client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Environment(EnvType.CLIENT)
public @interface ModuleInfo {
   // Interface constant computed once from KeyProvider.derive, given the annotation type's own
   // class and a fixed number.
   int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -916347652);
   String name();

   Category category();

   // Defaults to -1, which ModuleListHud.isVisible rejects, because it needs a key above zero.
   int key() default -1;

   boolean allowDisable() default true;

   String desc() default "";

   boolean hidden() default false;

   boolean autoEnabled() default false;
}
