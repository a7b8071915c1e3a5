/*
 * Lets tests call a mixin handler with this set to a real target object. call rewrites a mixin
 * once into a hidden nestmate class whose methods are static and take an extra leading Object. It
 * then picks a method by name and argument count and invokes it with the target first. copy uses
 * ASM to drop constructors, initializers and static methods. It also redirects calls between the
 * mixin's own instance methods to their static copies, so this stays the target throughout a
 * handler.
 */
package client;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Runs a mixin handler whose body takes {@code this} for the target (a cast such as
 * {@code (class_746) (Object) this}) with {@code this} being a target instance, as it is once the
 * handler is merged into the target. The handlers and the other instance methods of the mixin are
 * copied, as static methods that take {@code this} first, into a class nested with the mixin.
 */
final class TargetHook {
    /**
     * Copies are keyed by mixin class, so each mixin is rewritten only on its first call.
     */
    private static final Map<Class<?>, Class<?>> COPIES = new HashMap<>();

    private TargetHook() {
    }

    static Object call(Object target, Class<?> mixin, String handler, Object... args) throws Exception {
        Class<?> copy = COPIES.computeIfAbsent(mixin, TargetHook::copy);
        for (Method method : copy.getDeclaredMethods()) {
            // Overloads are told apart only by argument count; the extra one counts the target.
            if (method.getName().equals(handler) && method.getParameterCount() == args.length + 1) {
                Object[] all = new Object[args.length + 1];
                all[0] = target;
                System.arraycopy(args, 0, all, 1, args.length);
                // The copy is a non-public class in the mixin's package, so reflection from here
                // needs access forced open.
                method.setAccessible(true);
                // The method is static, so there is no receiver. Anything the handler throws
                // arrives wrapped in an InvocationTargetException.
                return method.invoke(null, all);
            }
        }
        throw new NoSuchMethodException(handler);
    }

    private static Class<?> copy(Class<?> mixin) {
        String owner = mixin.getName().replace('.', '/');
        // defineHiddenClass requires the name to be in the lookup class's package. Using the
        // mixin's own name as the prefix keeps it there.
        String name = owner + "$OnTarget";
        try (InputStream in = mixin.getResourceAsStream("/" + owner + ".class")) {
            // COMPUTE_FRAMES loads classes to find common supertypes, so it must use the loader
            // that can see the mixin's target types.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
                @Override
                protected ClassLoader getClassLoader() {
                    return mixin.getClassLoader();
                }
            };
            // The copy extends Object and implements nothing. Every copied method is static, so no
            // mixin superclass is needed.
            writer.visit(Opcodes.V17, Opcodes.ACC_FINAL | Opcodes.ACC_SUPER, name, null, "java/lang/Object", null);
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
                    // Returning null drops the method. Names starting with '<' are <init> and
                    // <clinit>.
                    if (method.startsWith("<") || (access & Opcodes.ACC_STATIC) != 0) return null;
                    // The leading Object parameter takes local slot 0, where this used to be, and
                    // the other parameters keep their slots. Every load of this in the body
                    // therefore loads the target instead.
                    MethodVisitor out = writer.visitMethod(Opcodes.ACC_STATIC | Opcodes.ACC_PUBLIC, method, withThis(desc), null, exceptions);
                    return new MethodVisitor(Opcodes.ASM9, out) {
                        @Override
                        public void visitMethodInsn(int opcode, String insnOwner, String insnName, String insnDesc, boolean itf) {
                            // A non-static call on the mixin becomes a static call on the copy.
                            // The receiver already on the stack becomes its first argument, while
                            // calls on other owners, such as the target after a cast, are left as
                            // they are.
                            if (insnOwner.equals(owner) && opcode != Opcodes.INVOKESTATIC) {
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, name, insnName, withThis(insnDesc), false);
                            } else {
                                super.visitMethodInsn(opcode, insnOwner, insnName, insnDesc, itf);
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
            writer.visitEnd();
            // privateLookupIn gives a full-privilege lookup on the mixin, which defineHiddenClass
            // needs. NESTMATE makes the copy a nestmate of the mixin, and true runs its
            // initializer right away.
            return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup())
                    .defineHiddenClass(writer.toByteArray(), true, MethodHandles.Lookup.ClassOption.NESTMATE).lookupClass();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String withThis(String desc) {
        // For example, "(F)V" becomes "(Ljava/lang/Object;F)V".
        return "(Ljava/lang/Object;" + desc.substring(1);
    }
}
