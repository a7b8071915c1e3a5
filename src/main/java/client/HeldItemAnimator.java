/*
 * Changes how a held item is drawn during a swing, on the client. onRenderHand turns the event's
 * swing progress into a swing factor, using the easing chosen in easeMode. It then applies one of
 * six translate and rotate sequences to the event's class_4587, picked by animationStyle and
 * scaled by swingStrength. onRenderItem passes animationSpeed to the item event. Both handlers
 * first ask isEnabled, which can tie the effect to ModuleRegistry.target. Setting names come from
 * decodeString, which reads the table built in the static block, and every key in the class is
 * derived from seed.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2596;
import net.minecraft.class_2886;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class HeldItemAnimator extends Module {
   /**
    * Derived from this class itself through a lookup, so every key computed from seed in the
    * constructor, getInstance and the lambdas depends on the value KeyProvider.derive returns for
    * this class.
    */
   public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1913777322);
   /**
    * Filled once by the static block; decodeString indexes it by id XOR a constant.
    */
   private static final String[] encodedStrings;
   /**
    * Runs parallel to encodedStrings and has the same length; slot i holds the stack trace
    * captured on the first decodeString call for entry i.
    */
   private static final Object[] stackTraceCache;

   public ChoiceSetting animationStyle;
   public ChoiceSetting directionMode;
   public NumberSetting swingAngle;
   public ChoiceSetting easeMode;
   public ConditionalAction onlyWithTarget;
   public NumberSetting animationSpeed;
   public NumberSetting swingStrength;

   // Unpacks the encoded string table used by decodeString.
   static {
      // state starts at -1 so the loop runs the unpacking pass once; setting it to 0 at the end
      // makes the next pass publish the table and exit.
      int state = -1;
      String packed = "";
      int lengthKey = 0x42997732 ^ seed;
      char[] lengths = "".toCharArray();
      String[] table = new String[lengths.length];

      while (true) {
         int index = 0;
         int offset = 0;
         int spare = 0;
         if (state == 0) {
            encodedStrings = table;
            stackTraceCache = new Object[table.length];
            break;
         }

         do {
            // Each entry's length is stored XORed with lengthKey, and the entries sit back to back
            // in packed, so offset advances by each decoded length.
            int length = lengths[index] ^ lengthKey;
            char[] chunk = packed.substring(offset, offset + length).toCharArray();
            int pos = 0;

            do {
               int mask;
               // The XOR mask cycles with period five over the character position within the
               // entry, restarting at position 0 for each entry.
               switch (pos % 5) {
                  case 1:
                     mask = 8;
                     break;
                  case 2:
                     mask = 236;
                     break;
                  case 3:
                     mask = 252;
                     break;
                  case 4:
                     mask = 47;
                     break;
                  default:
                     mask = 172;
                     break;
               }

               chunk[pos] ^= mask;
            } while (++pos < chunk.length);

            // Interning lets later decodeString results and literal comparisons share instances.
            table[index] = new String(chunk).intern();
            offset += length;
         } while (++index < lengths.length);

         state = 0;
      }
   }

   public boolean isEnabled() {
      // When onlyWithTarget reports false, the module is on regardless of any target; otherwise
      // the registry must exist, be active and have a non-null target.
      if (!this.onlyWithTarget.test()) {
         return true;
      }

      ModuleRegistry registry = ModuleRegistry.get();
      return registry != null && registry.isActive() && ModuleRegistry.target != null;
   }

   private void applyOffset(class_4587 matrices, class_1306 arm, float offset) {
      float depth = 0.72F;
      float drop = 0.52F;
      // Mirrors the horizontal shift by arm: 0.56 for class_1306.field_6183 and -0.56 otherwise.
      // With offset 0, the only value passed, the translation is (±0.56, -0.52, -0.72).
      float horizontal = arm == class_1306.field_6183 ? 0.56F : -0.56F;
      matrices.method_46416(horizontal, -drop + offset * -0.60F, -depth);
   }

   // Decodes an entry of the string table; the result also depends on the calling class and method.
   private static String decodeString(char firstKey, short secondKey, byte thirdKey, byte fourthKey, char fifthKey, int id) {
      // The id is XORed with a constant to get the table slot, so an id with no matching slot
      // raises an index exception.
      int index = id ^ 0x2629263e;
      char[] chars = encodedStrings[index].toCharArray();
      int state = 0xd9489214 ^ index * 980928393;

      for (int pos = 0; pos < chars.length; pos++) {
         // A rolling state is fed back from each original character, so decoding position n
         // depends on every earlier character in the entry.
         int rotated = Integer.rotateLeft(state + pos * 1986774349 + 182145159, 9);
         char original = chars[pos];
         int shift = (rotated >>> 27 & 0xf) + 1;
         int mixed = original ^ rotated >>> 11 & 0xffff;
         chars[pos] = (char) (((mixed >>> shift | mixed << 16 - shift) & 0xffff) - (rotated & 0xffff) & 0xffff);
         state = rotated ^ original * 1588536805;
      }

      // The trace is cached per slot, so only the first call for an entry captures a caller; later
      // calls reuse that caller's class and method even when invoked from elsewhere.
      StackTraceElement[] cached = (StackTraceElement[]) stackTraceCache[index];
      StackTraceElement[] trace;
      if (cached != null) {
         trace = cached;
      } else {
         trace = new Throwable().getStackTrace();
         stackTraceCache[index] = trace;
      }

      // Element 1 is the direct caller of decodeString. For the visibleIf lambdas this is the
      // lambda's own generated method, not the constructor.
      StackTraceElement caller = trace[1];
      int callerHash = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0xf222;

      // Three further XOR passes follow, with masks cycling every 15, 11 and 25 positions and
      // mixed with the key arguments, the caller hash and id. A different argument or caller
      // yields different text.
      int first = 0;
      do {
         int value = chars[first] ^ 0xae91;
         int mask;
         switch (first % 15) {
            case 1:
               mask = 119;
               break;
            case 2:
               mask = 105;
               break;
            case 3:
               mask = 228;
               break;
            case 4:
               mask = 1;
               break;
            case 5:
               mask = 39;
               break;
            case 6:
               mask = 100;
               break;
            case 7:
               mask = 156;
               break;
            case 8:
               mask = 37;
               break;
            case 9:
               mask = 42;
               break;
            case 10:
               mask = 61;
               break;
            case 11:
               mask = 214;
               break;
            case 12:
               mask = 186;
               break;
            case 13:
               mask = 205;
               break;
            case 14:
               mask = 209;
               break;
            default:
               mask = 31;
               break;
         }

         chars[first] = (char) (value ^ mask ^ first ^ fourthKey ^ firstKey ^ secondKey);
      } while (++first < chars.length);

      int second = 0;
      do {
         int value = chars[second] ^ second ^ 0xf1ab;
         int mask;
         switch (second % 11) {
            case 1:
               mask = 187;
               break;
            case 2:
               mask = 195;
               break;
            case 3:
               mask = 107;
               break;
            case 4:
               mask = 131;
               break;
            case 5:
               mask = 59;
               break;
            case 6:
               mask = 194;
               break;
            case 7:
               mask = 167;
               break;
            case 8:
               mask = 166;
               break;
            case 9:
               mask = 219;
               break;
            case 10:
               mask = 139;
               break;
            default:
               mask = 249;
               break;
         }

         chars[second] = (char) (value ^ mask);
      } while (++second < chars.length);

      for (int third = 0; third < chars.length; third++) {
         char value = chars[third];
         int mask;
         switch (third % 25) {
            case 1:
               mask = 57;
               break;
            case 2:
               mask = 95;
               break;
            case 3:
               mask = 250;
               break;
            case 4:
               mask = 235;
               break;
            case 5:
               mask = 39;
               break;
            case 6:
               mask = 182;
               break;
            case 7:
               mask = 47;
               break;
            case 8:
               mask = 82;
               break;
            case 9:
               mask = 73;
               break;
            case 10:
               mask = 24;
               break;
            case 11:
               mask = 139;
               break;
            case 12:
               mask = 69;
               break;
            case 13:
               mask = 206;
               break;
            case 14:
               mask = 106;
               break;
            case 15:
               mask = 65;
               break;
            case 16:
               mask = 241;
               break;
            case 17:
               mask = 238;
               break;
            case 18:
               mask = 75;
               break;
            case 19:
               mask = 34;
               break;
            case 20:
               mask = 210;
               break;
            case 21:
               mask = 133;
               break;
            case 22:
               mask = 122;
               break;
            case 23:
               mask = 189;
               break;
            case 24:
               mask = 225;
               break;
            default:
               mask = 55;
               break;
         }

         chars[third] = (char) (value ^ mask ^ 0xca3 ^ third ^ thirdKey ^ fifthKey ^ callerHash ^ id);
      }

      return new String(chars).intern();
   }

   private static class_2596 createUseItemPacket(class_1268 hand, int sequence, int extra) {
      // Builds a class_2886 from the hand, the sequence and two values read from mc.field_1724 at
      // call time.
      return new class_2886(hand, sequence, mc.field_1724.method_36454(), mc.field_1724.method_36455());
   }

   @EventHandler
   public void onRenderHand(HeldItemState event) {
      // Both the toggle and isEnabled must pass, or the event is left untouched and not cancelled.
      if (!this.isToggled()) {
         return;
      }

      if (!this.isEnabled()) {
         return;
      }

      boolean rightArm = event.getArm() == class_1306.field_6183;
      mc.field_1724.method_5998(event.getHand());
      class_4587 matrices = event.getMatrices();
      float swingProgress = event.getSwingProgress();
      int side = rightArm ? 1 : -1;
      float eased;
      // Any easeMode other than "First" or "Third" falls through to Easings.DEFAULT, so an unknown
      // selection still yields an eased value.
      if (this.easeMode.isSelected("First")) {
         eased = (float) Easings.FIRST_EASING.ease(swingProgress);
      } else if (this.easeMode.isSelected("Third")) {
         eased = swingProgress;
      } else {
         eased = (float) Easings.DEFAULT.ease(swingProgress);
      }

      float sinSquare = class_3532.method_15374(eased * eased * 3.1415927F);
      float sinRoot = class_3532.method_15374(class_3532.method_15355(eased) * 3.1415927F);
      // The swing factor is the product of two class_3532.method_15374 terms of the eased
      // progress. Under "Third" it is replaced by Math.sin(progress * PI), e.g. progress 0.5 gives
      // 1.0.
      float swing = sinSquare * sinRoot;
      if (this.easeMode.isSelected("Third")) {
         swing = (float) Math.sin(swingProgress * Math.PI);
      }

      float strength = this.swingStrength.getValue();
      // Only the six named styles transform the matrices; any other value applies nothing, yet
      // still reaches the cancel below.
      switch (this.animationStyle.getValue()) {
         case "First":
            matrices.method_46416(side * 0.56F, -0.52F, -0.72F);
            // Strength scales the angles linearly. At strength 6 and swing 1 this rotation is -108
            // degrees, and the next two are ±36 degrees, with the sign flipped for the left arm.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(swing * -180.0F * strength / 10.0F));
            matrices.method_22907(
               class_7833.field_40717.rotationDegrees(swing * (rightArm ? -60.0F * strength / 10.0F : 60.0F * strength / 10.0F))
            );
            matrices.method_22907(
               class_7833.field_40716.rotationDegrees(swing * (rightArm ? -60.0F * strength / 10.0F : 60.0F * strength / 10.0F))
            );
            break;
         case "Second":
            matrices.method_46416(side * 0.56F, -0.42F, -0.72F);
            // At strength 6 and swing 1 the rotation is -144 degrees; the -0.1 shift is issued
            // after it.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(swing * -(24.0F * strength)));
            matrices.method_22904(0.0, -0.1, 0.0);
            break;
         case "Third":
            matrices.method_22904(side * 0.7F, -0.35F, -0.9);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(side * 60));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(side * -60));
            // With swingAngle 90 and strength 6, directionMode "First" gives -90 - 144*swing. Any
            // other direction gives -90 + 144*swing.
            matrices.method_22907(
               class_7833.field_40714
                  .rotationDegrees(
                     -this.swingAngle.getValue()
                        - (
                           this.directionMode.isSelected("First") ? strength * 24.0F * swing : -(strength * 24.0F) * swing
                        )
                  )
            );
            break;
         case "Fourth":
            // At strength 6 and swing 1 the shift is (side*0.05, 0, -0.5), before applyOffset adds
            // the base position.
            matrices.method_22904(
               side * (0.2F - 0.1 * swing * (0.25F * strength)), 0.0, -0.2F - 0.2 * swing * (0.25F * strength)
            );
            this.applyOffset(matrices, event.getArm(), 0.0F);
            // At strength 6 and swing 1 these rotations come to 41.6, side*-56.4 and side*158
            // degrees.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(50.0F - 4.0F * swing * (0.35F * strength)));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(side * (-60.0F + 0.6F * strength * swing)));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(side * (110.0F + 40.0F * swing * (0.2F * strength))));
            break;
         case "Fifth":
            matrices.method_46416(side * 0.56F, -0.42F, -0.72F);
            // Uses the eased progress rather than swing and ignores strength, so one full swing
            // gives one full 360 degree turn.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(0.0F + eased * 360.0F));
            matrices.method_22904(0.0, -0.1, 0.0);
            break;
         case "Sixth":
            matrices.method_22904(side * 0.7F, -0.35F, -0.9);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(side * 65));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(side * -10));
            // At strength 6 the last angle runs from -90 to -234 degrees as swing goes from 0 to
            // 1.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F - strength * 24.0F * swing));
            break;
         default:
            break;
      }

      // Cancelling happens after the transform, for every style, once both checks above have
      // passed.
      event.cancel();
   }

   public static HeldItemAnimator getInstance() {
      // The lookup key is computed from seed, so it resolves only when seed has the value the
      // registry expects for this class.
      int key = seed + Integer.rotateRight(0x278b80c2 ^ 0x85cd2869, (0x85cd2869 & 0xf) + 5);
      return ModuleRegistry.getModule(HeldItemAnimator.class, Integer.rotateLeft(key + 73244475, (0x85cd2869 & 7) + 9) ^ 0xda4c4d00);
   }

   public HeldItemAnimator() {
      super();
      int mask = -529214841;
      int offset = 73244475;
      // key | mask is the base of most decodeString arguments, so every setting name depends on
      // seed. The trailing int of each setting uses the same rotation with a per-kind XOR
      // constant.
      int key = seed + Integer.rotateRight(0x26a8c295 ^ 0xe074d287, (0xe074d287 & 0xf) + 5);
      this.animationStyle = new ChoiceSetting(
         this,
         decodeString((char) ((key | mask) ^ 0xe3f53917), (short) -3042, (byte) ((key | mask) ^ 0xe3f5d392),
            (byte) ((key | mask) ^ 0x1c0a2c2b), (char) ((key | mask) ^ 0xe3f58726), 640230975),
         new String[]{},
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x5ce47dce
      );
      this.directionMode = new ChoiceSetting(
         this,
         decodeString((char) ((key | mask) ^ 0xe3f59955), (short) ((key | mask) ^ 0x1c0a1638), (byte) ((key | mask) ^ 0xe3f5d3ec),
            (byte) -105, (char) ((key | mask) ^ 0xe3f55062), (key | mask) ^ 0xc5dcf591),
         new String[]{},
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x5ce47dce
      )
         .visibleIf(() -> {
            // Each lambda recomputes its own key from seed, because decodeString also hashes the
            // lambda's own method as caller.
            int lambdaKey = seed + Integer.rotateRight(0x32c382f4 ^ 0xb36adb1a, (0xb36adb1a & 0xf) + 5);
            return this.animationStyle.isSelected(decodeString((char) 35643, (short) ((lambdaKey | 0xb36adb1a) ^ 0xf77ef8de),
               (byte) ((lambdaKey | 0xb36adb1a) ^ 0xf77efb21), (byte) ((lambdaKey | 0xb36adb1a) ^ 0x88104fd),
               (char) ((lambdaKey | 0xb36adb1a) ^ 0xf77eca45), 640230974));
         }, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xd82087ce);
      // Numeric arguments are 90, then the range -180 to 180, then step 1, as passed in order to
      // NumberSetting.
      this.swingAngle = new NumberSetting(
         this,
         decodeString((char) 52443, (short) ((key | mask) ^ 0x1c0a49cc), (byte) ((key | mask) ^ 0x1c0a2c00),
            (byte) ((key | mask) ^ 0xe3f5d3bf), '\ue1a9', (key | mask) ^ 0xc5dcf592),
         90.0F, -180.0F, 180.0F, 1.0F,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xb32a99bc
      )
         .visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xdcc0e0d9 ^ 0x6b52e32a, (0x6b52e32a & 0xf) + 5);
            return this.animationStyle.isSelected(decodeString((char) 5043, (short) ((lambdaKey | 0x6b52e32a) ^ 0x6bd28596), (byte) 117,
               (byte) ((lambdaKey | 0x6b52e32a) ^ 0x6bd2f769), '\uaf78', (lambdaKey | 0x6b52e32a) ^ 0x4dfbd106));
         }, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xece551c6);
      this.easeMode = new ChoiceSetting(
         this,
         decodeString((char) ((key | mask) ^ 0xe3f547c4), (short) 27407, (byte) ((key | mask) ^ 0xe3f5d3ee), (byte) 41,
            (char) ((key | mask) ^ 0xe3f586bd), (key | mask) ^ 0xc5dcf595),
         new String[]{},
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x5ce47dce
      );
      // Its false argument starts onlyWithTarget off, so isEnabled reports true until it is
      // switched on.
      this.onlyWithTarget = new ConditionalAction(
         this,
         decodeString((char) 64382, (short) ((key | mask) ^ 0xe3f5e69e), (byte) -10, (byte) ((key | mask) ^ 0x1c0a2c67),
            (char) 2170, (key | mask) ^ 0xc5dcf589),
         false,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xd76e3858
      );
      // animationSpeed takes values from 0.1 to 4.0 in steps of 0.1, and onRenderItem hands it to
      // the event unchanged.
      this.animationSpeed = new NumberSetting(
         this,
         decodeString((char) 59262, (short) ((key | mask) ^ 0xe3f596a9), (byte) 10, (byte) -56, (char) ((key | mask) ^ 0xe3f500df),
            (key | mask) ^ 0xc5dcf588),
         1.0F, 0.1F, 4.0F, 0.1F,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xb32a99bc
      );
      this.swingStrength = new NumberSetting(
         this,
         decodeString((char) 40340, (short) ((key | mask) ^ 0xe3f5be04), (byte) 27, (byte) 119, (char) ((key | mask) ^ 0xe3f58e72),
            640230956),
         6.0F, 0.1F, 10.0F, 0.1F,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xb32a99bc
      );
   }

   @EventHandler
   public void onRenderItem(ItemRenderEvent event) {
      // Unlike onRenderHand, this handler checks only isEnabled before acting.
      if (!this.isEnabled()) {
         return;
      }

      class_1792 mainHandItem = mc.field_1724.method_5998(class_1268.field_5808).method_7909();
      class_1792 offHandItem = mc.field_1724.method_5998(class_1268.field_5810).method_7909();
      // Returns without cancelling when both hands hold class_1802.field_8162; one matching hand
      // is not enough.
      if (mainHandItem == class_1802.field_8162 && offHandItem == class_1802.field_8162) {
         return;
      }

      float speed = this.animationSpeed.getValue();
      event.setAnimation(speed);
      event.cancel();
   }
}
