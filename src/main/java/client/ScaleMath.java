package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ScaleMath implements GameAccess {
   public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1761664420);

   public static float brightnessScale(int seed) {
      int state = (seed | 0x18d13a9d) ^ 0x8f3fdede;
      float factor;
      float value = factor = (float)(mc.field_1690.method_42495().method_41753() * 0.6 + 0.2);

      while (true) {
         switch (state) {
            case -1470787850:
               state ^= 0x6e86c477;
               continue;
            case 1424548193: {
               int next = state - 458391760;
               break;
            }
            default: {
               int next = state ^ 0x4dca2ddb;
               break;
            }
         }
         return value * factor * factor * 8.0F;
      }
   }

   public ScaleMath() {
      int derived = ((key + Integer.rotateRight(0xf0c3d179 ^ 0xe0812e39, (0xe0812e39 & 0xf) + 5) | 0xe0812e39) ^ 0x31dc8852)
         + 2012960459;
   }

   public static float lightScale(int seed) {
      return (float)(
         brightnessScale(
               seed & 0xab8c77e6
                  ^ ((((seed | 0xab8c77e6) ^ 0xef7e86b2 ^ 0x5371ddae ^ 0xee74ec89) - 1520411316 - -521800396 ^ 0xcb8588e7)
                     - -1632295938
                     ^ 0xa3870d19)
            )
            * 0.15
      );
   }

   public static float roundedRatio(float target, int seed) {
      return Math.round(
         target
            / lightScale(
               seed & 0xb111d035
                  ^ ((((seed | 0xb111d035) ^ 0x67de71a) - -277406004 ^ 0x8f44d9b0) + 1998494794 - 1789609633
                     ^ 0x5f46c51e
                     ^ 0xd4e42ac5
                     ^ 0xe67e8891)
            )
      );
   }

   public static float scaleProduct(float target, int seed) {
      int mixed = (seed | 0xaf46aec1) ^ 0x577b68c3;
      return roundedRatio(
            target,
            seed & 0xaf46aec1
               ^ ((mixed ^ 0x368b14f4 ^ 0xd6b05602 ^ 0x2445b38e ^ 0x5e058ab1) - 692899448 + 240592461 ^ 0x834ea904)
         )
         * lightScale(
            seed & 0xaf46aec1
               ^ ((mixed - 2041571364 - 1304867382 - 180761645 ^ 0x8c9d900b) - 1908052990 - 1001655039 ^ 0xee0b44d)
         );
   }
}
