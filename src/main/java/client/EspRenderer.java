package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_742;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class EspRenderer extends Module {
   public final NumberSetting outlineAlpha;
   public final NumberSetting fillAlpha;
   public final ConditionalAction enabled;
   public final ColorSetting otherColor;
   public final ConditionalAction filled;
   public final ColorSetting friendColor;

   @EventHandler
   public void onRender(RenderEvent event) {
      if(mc.field_1687 != null && mc.field_1724 != null) {
         if(this.enabled.test() || this.filled.test()) {
            float delta = event.getTickDelta();
            int alpha = Math.max(0, Math.min(255, Math.round(this.fillAlpha.getValue())));
            int lineAlpha = Math.max(0, Math.min(255, Math.round(this.outlineAlpha.getValue())));
            RenderUtil.begin();

            for(class_742 player : mc.field_1687.method_18456()) {
               if(player != mc.field_1724
                     && !GhostDetector.isGhost(player)
                     && player.method_5805()
                     && !player.method_7325()) {
                  double x = player.field_6038 + (player.method_23317() - player.field_6038) * delta;
                  double y = player.field_5971 + (player.method_23318() - player.field_5971) * delta;
                  double z = player.field_5989 + (player.method_23321() - player.field_5989) * delta;
                  class_238 dimensions = player.method_5829();
                  double halfWidth = dimensions.method_17939() / 2.0D;
                  double halfDepth = dimensions.method_17941() / 2.0D;
                  double height = dimensions.method_17940();
                  class_238 box = new class_238(x - halfWidth, y, z - halfDepth, x + halfWidth, y + height, z + halfDepth);
                  boolean friend = Client.getInstance().getFriendManager().isFriend(player.method_5820());
                  int color = friend?this.friendColor.getValue():this.otherColor.getValue();
                  int tinted = ColorUtil.withAlpha(color, alpha);
                  if(this.enabled.test()) {
                     RenderUtil.drawBox(box, tinted, lineAlpha, this.filled.test());
                  } else {
                     RenderUtil.drawBox(box, 0, lineAlpha, true);
                  }
               }
            }

            RenderUtil.end(event.getMatrixStack());
         }
      }
   }

   public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -1320501186);
   private static final Object[] stackTraceCache;
   private static final String[] decodedStrings;

   // Decrypts an entry of the string table; the key also depends on the calling class and method.
   private static String decode(char c, short s, int index, short s1, int i1, byte b, int i) {
      int key = index ^ 0xcd92a03b;
      char[] chars = decodedStrings[key].toCharArray();
      int state = 0x129ac21a ^ key * -483611637;

      for(int pos = 0; pos < chars.length; ++pos) {
         int rotated = Integer.rotateLeft(-2091385683 * pos + state - 92720818, 9);
         char original = chars[pos];
         int shift = ((rotated >>> 27) & 15) + 1;
         int value = (rotated >>> 11) & '\uffff';
         value = (original ^ value);
         value = (value >>> shift | value << 16 - shift);
         value = (value & '\uffff');
         value = (value - (rotated & '\uffff'));
         value = (value & '\uffff');
         chars[pos] = (char)value;
         rotated = (rotated ^ original * -449205753);
         state = rotated;
      }

      StackTraceElement[] stackTrace = (StackTraceElement[])stackTraceCache[key];
      if(stackTrace == null) {
         stackTrace = (new Throwable()).getStackTrace();
         stackTraceCache[key] = stackTrace;
      }

      StackTraceElement trace = stackTrace[1];
      int mask = trace.getClassName().hashCode() ^ trace.getMethodName().hashCode();
      mask >>= 16;
      mask ^= 20592;

      for(int idx = 0; idx < chars.length; ++idx) {
         int k1;
         label189:
         switch(idx % 4) {
            case 0:
            default:
               k1 = 159;
               break label189;
            case 1:
               k1 = 223;
               break label189;
            case 2:
               k1 = 35;
               break label189;
            case 3:
               k1 = 206;
         }

         chars[idx] = (char)(chars[idx] ^ k1 ^ i ^ s ^ s1 ^ b ^ i1 ^ c ^ mask);
      }

      for(int idx = 0; idx < chars.length; ++idx) {
         int k1;
         label189:
         switch(idx % 9) {
            case 0:
            default:
               k1 = 29;
               break label189;
            case 1:
               k1 = 6;
               break label189;
            case 2:
               k1 = 236;
               break label189;
            case 3:
               k1 = 136;
               break label189;
            case 4:
               k1 = 172;
               break label189;
            case 5:
               k1 = 180;
               break label189;
            case 6:
               k1 = 134;
               break label189;
            case 7:
               k1 = 80;
               break label189;
            case 8:
               k1 = 235;
               break;
         }

         chars[idx] = (char)(chars[idx] ^ k1 ^ idx ^ index);
      }

      return (new String(chars)).intern();
   }

   public EspRenderer() {
      super();
      int k1 = 73244475;
      int k2 = -2010127822;
      int k = key + Integer.rotateRight(0x5EB3B98C ^ 0x882FE232, ((0x882FE232 & 15) + 5));
      this.enabled = new ConditionalAction(this, decode('\ua29e', (short)((k | k2) ^ 0xabbfa0a4), (k | k2) ^ 0x662d5a89, (short)-25013, (k | k2) ^ 0x190eb27a, (byte)-112, -1610329576), true, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0x7608a93b);
      this.filled = new ConditionalAction(this, decode((char)((k | k2) ^ 0xabbf41aa), (short)28752, (k | k2) ^ 0x662d5a88, (short)((k | k2) ^ 0x544006c3), -2036203210, (byte)((k | k2) ^ 0x5440056d), (k | k2) ^ 0xf4032fd6), true, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0x7608a93b);
      this.outlineAlpha = new NumberSetting(this, decode('\u182e', (short)((k | k2) ^ 0xabbfba3c), -846028743, (short)((k | k2) ^ 0x54404f5f), (k | k2) ^ 0xfc624bba, (byte)((k | k2) ^ 0x54400569), -1361828195), 255.0F, 0.0F, 255.0F, 1.0F, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0x124c08df);
      this.fillAlpha = new NumberSetting(this, decode((char)((k | k2) ^ 0xabbf195d), (short)((k | k2) ^ 0xabbfe4ba), -846028744, (short)((k | k2) ^ 0xabbfc25b), -1356772354, (byte)((k | k2) ^ 0x5440055f), -2100013713), 128.0F, 0.0F, 255.0F, 1.0F, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0x124c08df);
      this.otherColor = new ColorSetting(this, decode((char)53177, (short)((k | k2) ^ 0x54404872), -846028737, (short)-32296, (k | k2) ^ 0xc95b7e63, (byte)88, (k | k2) ^ 0xb30f153b), -2141847553, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0xd227e30);
      this.friendColor = new ColorSetting(this, decode((char)((k | k2) ^ 0xabbf723d), (short)((k | k2) ^ 0xabbfbd62), -846028738, (short)((k | k2) ^ 0xabbf8d5d), -1051570795, (byte)((k | k2) ^ 0x54400528), (k | k2) ^ 0x32646f22), ColorUtil.defaultColor, Integer.rotateLeft(k + k1, (k2 & 7) + 9) ^ 0xd227e30);
   }

   // Builds the encrypted string table used by decode.
   static {
      int length = "".length();
      int mask = 0xa607cb4f ^ key;
      int offset = 0;
      int count = 0;
      String data = "";
      String[] strings = new String[6];

      while(true) {
         char size = data.charAt(offset);
         char[] chars = data.substring(offset + 1, offset + 1 + size).toCharArray();
         int pos = 0;

         do {
            int value = chars[pos];
            switch(pos % 6) {
            case 0:
            default:
               value ^= 38;
               break;
            case 1:
               value ^= 223;
               break;
            case 2:
               value ^= 99;
               break;
            case 3:
               value ^= 165;
               break;
            case 4:
               value ^= 164;
               break;
            case 5:
               value ^= 70;
            }

            if(pos % 2 == 0) {
               value = value >>> 3 | value << 13;
               value = value & '\uffff';
               value = value ^ mask;
            } else {
               value = value << 3 | value >>> 13;
               value = value & '\uffff';
               value = value ^ mask;
            }

            chars[pos] = (char)value;
         } while(++pos < chars.length);

         strings[count] = new String(chars);
         ++count;
         offset = offset + size + 1;
         if(offset >= length) {
            break;
         }
      }

      decodedStrings = strings;
      stackTraceCache = new Object[decodedStrings.length];
   }
}
