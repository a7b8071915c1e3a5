/*
 * Mirrors, as a JNA Structure, a native table of eight function pointers used for activity,
 * request and invite calls. Each field is a Callback interface, and JNA maps the native pointer in
 * that slot to a callable Java proxy. Calls pass a manager handle as a long, the call's own
 * arguments, an opaque callbackData pointer, and a completion callback, and they return an int
 * status.
 */
package client;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * JNA lays fields out in exactly this order, so it must match the native table; a reordered or
 * missing name would shift every later pointer.
 */
@Structure.FieldOrder({"update_activity", "clear_activity", "send_request_reply", "accept_request", "deny_request", "send_invite", "accept_invite", "reject_invite"})
@Environment(EnvType.CLIENT)
public class RpcFunctionTable extends Structure {
   public UpdateActivityFunc update_activity;

   public ClearActivityFunc clear_activity;

   public SendRequestReplyFunc send_request_reply;

   public AcceptRequestFunc accept_request;

   public DenyRequestFunc deny_request;

   public SendInviteFunc send_invite;

   public AcceptInviteFunc accept_invite;

   public RejectInviteFunc reject_invite;

   // Being static, this is left out of the native layout by JNA, so only the eight listed instance
   // fields are mapped.
   public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1511490580);

   @Environment(EnvType.CLIENT)
   public interface AcceptInviteFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -956906396);

      /**
       * Accept, deny and reject share this shape: a manager handle, a 64-bit user id, opaque data
       * passed back to the callback, and the completion callback.
       */
      int invoke(long manager, long userId, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface AcceptRequestFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1334777112);

      int invoke(long manager, long userId, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface ClearActivityFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 881865381);

      /**
       * Takes no user id, and its completion uses the same callback type as the activity update.
       */
      int invoke(long manager, Pointer callbackData, ActivityCallbacks.UpdateActivityCallback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface DenyRequestFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -9410459);

      int invoke(long manager, long userId, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface RejectInviteFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 2038519284);

      int invoke(long manager, long userId, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface SendInviteFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1566222151);

      /**
       * JNA converts content to a native C string for the duration of the call.
       */
      int invoke(long manager, long userId, int type, String content, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface SendRequestReplyFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -452125682);

      /**
       * reply is passed through as a plain int, and the meaning of its values is left to the
       * native side.
       */
      int invoke(long manager, long userId, int reply, Pointer callbackData, Callback callback);
   }

   @Environment(EnvType.CLIENT)
   public interface UpdateActivityFunc extends Callback {
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 292603731);

      /**
       * A Structure argument is passed by reference, so the native side reads activity through a
       * pointer to its current field values.
       */
      int invoke(long manager, DiscordActivity activity, Pointer callbackData, ActivityCallbacks.UpdateActivityCallback callback);
   }
}
