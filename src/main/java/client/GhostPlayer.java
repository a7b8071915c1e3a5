package client;

import com.mojang.authlib.GameProfile;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_638;
import net.minecraft.class_745;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class GhostPlayer extends class_745 {
   GhostPlayer(GhostDetector detector, class_638 world, GameProfile profile, int ghostLevel) {
      super(world, profile);
   }

   @Override
   public boolean method_5863() {
      return false;
   }

   public boolean method_5810() {
      return false;
   }

   public boolean method_30949(class_1297 other) {
      return false;
   }

   public boolean method_30948(class_1297 other) {
      return false;
   }

   public void method_5697(class_1297 entity) {
   }

   public static final int seed;
   static {
      seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1033620068);
   }
}
