package client;

import java.lang.invoke.MethodHandles;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1923;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3532;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public final class LightOverlay extends Module {
   public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 269259108);
   private static final String[] encryptedStrings;
   private static final Object[] stackTraceCache;
   public final NumberSetting opacity;
   public final NumberSetting radius;
   public final NumberSetting yLimit;
   private volatile ConcurrentHashMap<Long, Integer> lightLevels;
   private ExecutorService executor;
   private final AtomicBoolean updating;
   private class_1923 lastChunkPos;
   private int tickCounter;

   // Unpacks the encoded string table.
   static {
      int seed = 0x2385ac3c ^ key;
      int done = -1;
      char[] lengths = "".toCharArray();
      int lengthMask = seed;
      String packed = "";
      String[] strings = new String[lengths.length];
      while (true) {
         int index = 0;
         int offset = 0;
         if (done == 0) {
            break;
         }
         do {
            int length = lengths[index] ^ lengthMask;
            char[] part = packed.substring(offset, offset + length).toCharArray();
            int pos = 0;
            do {
               int mask;
               switch (pos % 6) {
                  case 1:
                     mask = 189;
                     break;
                  case 2:
                     mask = 122;
                     break;
                  case 3:
                     mask = 43;
                     break;
                  case 4:
                     mask = 90;
                     break;
                  case 5:
                     mask = 122;
                     break;
                  default:
                     mask = 149;
                     break;
               }
               part[pos] ^= mask;
            } while (++pos < part.length);
            strings[index] = new String(part).intern();
            offset += length;
         } while (++index < lengths.length);
         done = 0;
      }
      encryptedStrings = strings;
      stackTraceCache = new Object[strings.length];
   }

   public LightOverlay() {
      super();
      int salt = -1295482530;
      int derived = key + Integer.rotateRight(0xcfbdd395 ^ 0xb2c8815e, (0xb2c8815e & 0xf) + 5);
      this.yLimit = new NumberSetting(
         this,
         decrypt(
            (short)-22938,
            '\u1e4a',
            (derived | salt) ^ 0xa281d2ef,
            (short)((derived | salt) ^ 0xffdfa7dd),
            (short)((derived | salt) ^ 0xffdfd802),
            1743391898,
            (short)((derived | salt) ^ 0x207e03)
         ),
         -50.0F,
         -64.0F,
         16.0F,
         1.0F,
         Integer.rotateLeft(derived + 73244475, (salt & 7) + 9) ^ 0xd5dfb881
      );
      this.radius = new NumberSetting(
         this,
         decrypt(
            (short)24817,
            '\u4911',
            (derived | salt) ^ 0xa281d2ee,
            (short)5677,
            (short)23126,
            (derived | salt) ^ 0x71c690ff,
            (short)24892
         ),
         8.0F,
         1.0F,
         12.0F,
         1.0F,
         Integer.rotateLeft(derived + 73244475, (salt & 7) + 9) ^ 0xd5dfb881
      );
      this.opacity = new NumberSetting(
         this,
         decrypt(
            (short)9910,
            (char)((derived | salt) ^ 0xffdffb86),
            1566464914,
            (short)-24074,
            (short)((derived | salt) ^ 0xffdfefeb),
            -1922514516,
            (short)((derived | salt) ^ 0xffdffad7)
         ),
         160.0F,
         0.0F,
         255.0F,
         1.0F,
         Integer.rotateLeft(derived + 73244475, (salt & 7) + 9) ^ 0xd5dfb881
      );
      this.lightLevels = new ConcurrentHashMap<>();
      this.updating = new AtomicBoolean(false);
      this.lastChunkPos = null;
      this.tickCounter = 0;
   }

   @Override
   protected void onEnable(int keyInt) {
      this.executor = Executors.newSingleThreadExecutor(
         r -> {
            int salt = -451962367;
            int derived = key + Integer.rotateRight(0x52d46f18 ^ 0xe50f9a01, (0xe50f9a01 & 0xf) + 5);
            Thread thread = new Thread(
               r,
               decrypt(
                  (short)((derived | salt) ^ 0xef6fff12),
                  (char)42978,
                  (derived | salt) ^ 0xb231c0d4,
                  (short)((derived | salt) ^ 0xef6f8ee5),
                  (short)((derived | salt) ^ 0xef6fe81d),
                  (derived | salt) ^ 0x3228078e,
                  (short)-21789
               )
            );
            thread.setDaemon(true);
            return thread;
         }
      );
      this.lightLevels.clear();
      this.lastChunkPos = null;
      this.tickCounter = 0;
      this.scheduleScan();
   }

   @Override
   protected void onDisable(int keyInt) {
      if (this.executor != null) {
         this.executor.shutdownNow();

         try {
            this.executor.awaitTermination(1L, TimeUnit.SECONDS);
         } catch (InterruptedException ignored) {
         }

         this.executor = null;
      }

      this.lightLevels.clear();
      this.lastChunkPos = null;
   }

   @EventHandler
   public void onTick(TickEvent event) {
      if (mc.field_1687 != null && mc.field_1724 != null) {
         this.tickCounter++;
         class_1923 currentChunk = mc.field_1724.method_31476();
         boolean chunkChanged = !currentChunk.equals(this.lastChunkPos);
         if (chunkChanged || this.tickCounter % 16 == 0) {
            this.lastChunkPos = currentChunk;
            this.scheduleScan();
         }
      }
   }

   @EventHandler
   public void onRender(RenderEvent event) {
      if (mc.field_1687 != null && mc.field_1724 != null && !this.lightLevels.isEmpty()) {
         int alpha = class_3532.method_15340(this.opacity.getValue().intValue(), 0, 255);
         if (alpha > 0) {
            RenderUtil.begin();

            for (Map.Entry<Long, Integer> entry : this.lightLevels.entrySet()) {
               long posLong = entry.getKey();
               int light = entry.getValue();
               int x = class_2338.method_10061(posLong);
               int y = class_2338.method_10071(posLong);
               int z = class_2338.method_10083(posLong);
               int color = lightColor(light, alpha);
               RenderUtil.drawBox(new class_238(x, y, z, x + 1.0, y + 1.0, z + 1.0), color, false);
            }

            RenderUtil.end(event.getMatrixStack());
         }
      }
   }

   private void scheduleScan() {
      if (this.executor != null && !this.executor.isShutdown() && mc.field_1687 != null && mc.field_1724 != null) {
         if (this.updating.compareAndSet(false, true)) {
            this.executor.submit(() -> {
               int derived = key + Integer.rotateRight(0xc435c4fc ^ 0xe8aed626, (0xe8aed626 & 0xf) + 5);
               try {
                  this.scanLightLevels(Integer.rotateLeft(derived + 73244475, (0xe8aed626 & 7) + 9) ^ 0xe6c22c0);
               } catch (Exception e) {
                  return;
               } finally {
                  this.updating.set(false);
               }
            });
         }
      }
   }

   private void scanLightLevels(int token) {
      if (mc.field_1687 != null && mc.field_1724 != null) {
         class_1923 center = mc.field_1724.method_31476();
         int chunkRadius = class_3532.method_15340(this.radius.getValue().intValue(), 1, 12);
         int maxY = class_3532.method_15340(this.yLimit.getValue().intValue(), -64, 16);
         ConcurrentHashMap<Long, Integer> found = new ConcurrentHashMap<>();
         class_2338.class_2339 pos = new class_2338.class_2339();

         for (int cx = center.field_9181 - chunkRadius; cx <= center.field_9181 + chunkRadius; cx++) {
            for (int cz = center.field_9180 - chunkRadius; cz <= center.field_9180 + chunkRadius; cz++) {
               if (mc.field_1687 != null && mc.field_1687.method_8393(cx, cz)
                     && mc.field_1687.method_2935().method_12126(cx, cz, false) != null) {
                  int baseX = cx << 4;
                  int baseZ = cz << 4;

                  for (int x = baseX; x < baseX + 16; x++) {
                     for (int z = baseZ; z < baseZ + 16; z++) {
                        for (int y = -64; y <= maxY; y++) {
                           pos.method_10103(x, y, z);
                           int blockLight = mc.field_1687.method_8314(class_1944.field_9282, pos);
                           if (blockLight > 0) {
                              int skyLight = mc.field_1687.method_8314(class_1944.field_9284, pos);
                              if (blockLight > skyLight) {
                                 found.put(class_2338.method_10064(x, y, z), blockLight);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         this.lightLevels = found;
      }
   }

   private static int lightColor(int light, int alpha) {
      float t = light / 15.0F;
      t = class_3532.method_15363(t, 0.0F, 1.0F);
      int r = Math.round(class_3532.method_16439(t, 50.0F, 200.0F));
      int g = Math.round(class_3532.method_16439(t, 0.0F, 130.0F));
      int b = Math.round(class_3532.method_16439(t, 70.0F, 255.0F));
      return alpha << 24 | r << 16 | g << 8 | b;
   }

   // Decodes one entry of the string table, keyed by the arguments and the calling method.
   private static String decrypt(short keyA, char keyB, int index, short keyC, short keyD, int keyE, short keyF) {
      int slot = index ^ 0x5d5e5b90;
      char[] chars = encryptedStrings[slot].toCharArray();
      int state = 0xfe4b649b ^ slot * 343993307;

      for (int pos = 0; pos < chars.length; pos++) {
         int mixed = Integer.rotateLeft(state + pos * -279333431 + 298346228, 9);
         char original = chars[pos];
         int shift = (mixed >>> 27 & 0xf) + 1;
         int value = original ^ mixed >>> 11 & 0xffff;
         chars[pos] = (char)(((value >>> shift | value << 16 - shift) & 0xffff) - (mixed & 0xffff) & 0xffff);
         state = mixed ^ original * 677144399;
      }

      StackTraceElement[] cached = (StackTraceElement[])stackTraceCache[slot];
      StackTraceElement[] stack;
      if (cached != null) {
         stack = cached;
      } else {
         stack = new Throwable().getStackTrace();
         stackTraceCache[slot] = stack;
      }

      StackTraceElement caller = stack[1];
      int callerHash = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0x34dd;

      int pos = 0;
      do {
         int mask;
         switch (pos % 29) {
            case 1:
               mask = 137;
               break;
            case 2:
               mask = 93;
               break;
            case 3:
               mask = 82;
               break;
            case 4:
               mask = 222;
               break;
            case 5:
               mask = 173;
               break;
            case 6:
               mask = 96;
               break;
            case 7:
               mask = 178;
               break;
            case 8:
               mask = 32;
               break;
            case 9:
               mask = 138;
               break;
            case 10:
               mask = 43;
               break;
            case 11:
               mask = 141;
               break;
            case 12:
               mask = 255;
               break;
            case 13:
               mask = 246;
               break;
            case 14:
               mask = 153;
               break;
            case 15:
               mask = 169;
               break;
            case 16:
               mask = 15;
               break;
            case 17:
               mask = 126;
               break;
            case 18:
               mask = 68;
               break;
            case 19:
               mask = 144;
               break;
            case 20:
               mask = 7;
               break;
            case 21:
               mask = 170;
               break;
            case 22:
               mask = 210;
               break;
            case 23:
               mask = 210;
               break;
            case 24:
               mask = 42;
               break;
            case 25:
               mask = 1;
               break;
            case 26:
               mask = 206;
               break;
            case 27:
               mask = 201;
               break;
            case 28:
               mask = 184;
               break;
            default:
               mask = 21;
               break;
         }
         chars[pos] = (char)(chars[pos] ^ mask ^ pos ^ 0x95a7 ^ keyA ^ keyF ^ keyC);
      } while (++pos < chars.length);

      pos = 0;
      do {
         int value = chars[pos] ^ pos ^ 0x56bb;
         int mask;
         switch (pos % 5) {
            case 1:
               mask = 82;
               break;
            case 2:
               mask = 108;
               break;
            case 3:
               mask = 116;
               break;
            case 4:
               mask = 196;
               break;
            default:
               mask = 191;
               break;
         }
         chars[pos] = (char)(value ^ mask ^ keyB ^ keyD);
      } while (++pos < chars.length);

      pos = 0;
      do {
         int mask;
         switch (pos % 6) {
            case 1:
               mask = 91;
               break;
            case 2:
               mask = 67;
               break;
            case 3:
               mask = 191;
               break;
            case 4:
               mask = 162;
               break;
            case 5:
               mask = 33;
               break;
            default:
               mask = 26;
               break;
         }
         chars[pos] = (char)(chars[pos] ^ mask ^ pos ^ 0x5726 ^ index);
      } while (++pos < chars.length);

      pos = 0;
      do {
         int value = chars[pos] ^ pos;
         int mask;
         switch (pos % 20) {
            case 1:
               mask = 46;
               break;
            case 2:
               mask = 27;
               break;
            case 3:
               mask = 17;
               break;
            case 4:
               mask = 133;
               break;
            case 5:
               mask = 99;
               break;
            case 6:
               mask = 33;
               break;
            case 7:
               mask = 84;
               break;
            case 8:
               mask = 185;
               break;
            case 9:
               mask = 183;
               break;
            case 10:
               mask = 137;
               break;
            case 11:
               mask = 116;
               break;
            case 12:
               mask = 120;
               break;
            case 13:
               mask = 87;
               break;
            case 14:
               mask = 9;
               break;
            case 15:
               mask = 14;
               break;
            case 16:
               mask = 70;
               break;
            case 17:
               mask = 219;
               break;
            case 18:
               mask = 20;
               break;
            case 19:
               mask = 246;
               break;
            default:
               mask = 113;
               break;
         }
         chars[pos] = (char)(value ^ mask ^ 0x9935 ^ keyE ^ callerHash);
      } while (++pos < chars.length);

      return new String(chars).intern();
   }
}
