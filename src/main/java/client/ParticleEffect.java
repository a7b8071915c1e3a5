/*
 * Spawns short-lived floating particles around the player on movement events and draws each one as
 * a spinning cube with a camera-facing glow quad during rendering. spawnParticles tops up the
 * shared particles list a few at a time. renderParticles advances each Particle, removes dead
 * ones, culls by distance and fills visibleParticles, then emits three passes (translucent fill,
 * edges, glow) into one buffered batch that it ends once. Particle handles its own motion, block
 * collision and fade-in or fade-out through a SmoothValue. Display strings come from
 * decryptString, and the static block fills stringTable before it builds the textures and
 * pipelines that need those strings.
 */
package client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_9799;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ParticleEffect extends Module {
   /**
    * Backing storage for the immediate batch built from it each frame; it is reused across frames,
    * not reallocated.
    */
   private final class_9799 buffer;
   /**
    * Live particles owned by this module: spawnParticles grows the list, renderParticles prunes
    * it, and reset or a ResetEvent empties it.
    */
   private final List<ParticleEffect.Particle> particles;
   /**
    * Nanosecond time of the last render pass that had particles. It does not advance while the
    * list is empty, which is why the per-frame delta is capped.
    */
   private long lastFrameTime;
   /**
    * Eight corners of a cube at plus or minus 1, scaled by the size setting when drawn; cubeFaces
    * and edgeIndices hold index tuples into this array.
    */
   private static final float[][] cubeCorners;
   private static final int[][] cubeFaces;
   private static final int[][] edgeIndices;
   /**
    * Scratch list refilled every frame with the particles that pass the alpha and distance checks,
    * so the three draw passes walk the same set in the same order.
    */
   private final List<ParticleEffect.Particle> visibleParticles;
   public ChoiceSetting colorMode;
   public ColorSetting colorSetting;
   public NumberSetting countSetting;
   public NumberSetting sizeSetting;
   private static final class_2960 texture;
   private static final class_2960 texture2;
   /**
    * Shared by glowRenderType and beamRenderTypeAlt, which differ only in the texture they bind.
    */
   private static final RenderPipeline glowPipeline;
   private static final class_1921 glowRenderType;
   private static final class_1921 beamRenderTypeAlt;
   private static final RenderPipeline linePipeline;
   private static final class_1921 lineRenderType;
   private static final RenderPipeline quadPipeline;
   private static final class_1921 quadRenderType;
   /**
    * Class-specific value from KeyProvider; it feeds the string-table mask and every key computed
    * in the constructor, getColor and the visibility lambda.
    */
   public static final int salt = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 44203840);
   /**
    * Encoded entries filled by the static block; decryptString selects one entry per call by
    * index.
    */
   private static final String[] stringTable;
   /**
    * One slot per table entry, caching the stack trace captured on the first decryptString call
    * for that entry.
    */
   private static final Object[] stackTraceCache;

   static {
      int dataLength = "".length();
      String[] table = new String[24];
      int offset = 0;
      int index = 0;
      // Because mask includes salt, every table entry decodes differently whenever salt changes.
      int mask = 0xb9814a6d ^ salt;
      String data = "";

      // Each entry is a length char followed by that many encoded chars
      while (true) {
         char chunkLength = data.charAt(offset);
         int start = offset + 1;
         char[] chars = data.substring(start, start + chunkLength).toCharArray();
         int i = 0;

         do {
            char c = chars[i];
            // First step XORs with a key chosen by position mod 6; for example, position 7 falls
            // in case 1 and uses 209.
            switch (i % 6) {
               case 1:
                  c = (char)(c ^ 209);
                  break;
               case 2:
                  c = (char)(c ^ 97);
                  break;
               case 3:
                  c = (char)(c ^ 163);
                  break;
               case 4:
                  c = (char)(c ^ 12);
                  break;
               case 5:
                  c = (char)(c ^ 115);
                  break;
               default:
                  c = (char)(c ^ 202);
                  break;
            }

            // Then a 16-bit rotate by 5 (right at even positions, left at odd ones), followed by
            // an XOR with mask, of which only the low 16 bits survive the char cast.
            if (i % 2 == 0) {
               chars[i] = (char)((c >>> 5 | c << 11) & 65535 ^ mask);
            } else {
               chars[i] = (char)((c << 5 | c >>> 11) & 65535 ^ mask);
            }
         } while (++i < chars.length);

         table[index] = new String(chars);
         index++;
         offset = offset + chunkLength + 1;
         // Decoding stops once offset reaches or passes the end of data, so the table fills with
         // at most 24 entries.
         if (offset >= dataLength) {
            break;
         }
      }

      stringTable = table;
      // Same length as the table, so each entry index owns exactly one cache slot.
      stackTraceCache = new Object[table.length];
      cubeCorners = new float[][] {
         {-1.0F, -1.0F, -1.0F},
         {1.0F, -1.0F, -1.0F},
         {1.0F, -1.0F, 1.0F},
         {-1.0F, -1.0F, 1.0F},
         {-1.0F, 1.0F, -1.0F},
         {1.0F, 1.0F, -1.0F},
         {1.0F, 1.0F, 1.0F},
         {-1.0F, 1.0F, 1.0F}
      };
      // Each face and edge is a tuple of indices into cubeCorners; the render passes loop over
      // whatever tuples these arrays contain.
      cubeFaces = new int[][] {};
      edgeIndices = new int[][] {};
      texture = class_2960.method_60655(
         decryptString((byte)16, 1190402888, (short)-17670, (char)57181, '\u6268', '\ufc50'),
         decryptString((byte)-67, 1190402889, (short)13841, '\u1638', (char)54073, (char)31152)
      );
      texture2 = class_2960.method_60655(
         decryptString((byte)-89, 1190402890, (short)-5429, '\u24b6', (char)4799, (char)62681),
         decryptString((byte)-127, 1190402891, (short)-8711, '\uc75e', '\ua18c', (char)53553)
      );
      // Builds on snippet field_56860. Culling is off, so faces show from both sides. The LEQUAL
      // depth test runs without depth writes, so overlapping translucent particles do not hide
      // each other. Blending is LIGHTNING.
      quadPipeline = class_10799.method_67887(
         RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860})
            .withLocation(class_2960.method_60655(
               decryptString((byte)67, 1190402892, (short)14388, (char)34715, '\udbd2', (char)62366),
               decryptString((byte)-119, 1190402893, (short)-24001, '\u9cfb', '\u270b', '\u729c')
            ))
            .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27382)
            .withCull(false)
            .withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST)
            .withDepthWrite(false)
            .withBlend(BlendFunction.LIGHTNING)
            .build()
      );
      // Wraps quadPipeline in a named render type, passing 8192 to method_75929.
      quadRenderType = class_1921.method_75940(
         decryptString((byte)-116, 1190402894, (short)15562, '\u4bae', (char)49479, (char)32785),
         class_12247.method_75927(quadPipeline).method_75929(8192).method_75938()
      );
      // Same settings as quadPipeline but with vertex mode field_29344, which the edge pass feeds
      // with two vertices per edge.
      linePipeline = class_10799.method_67887(
         RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860})
            .withLocation(class_2960.method_60655(
               decryptString((byte)114, 1190402895, (short)-18807, (char)35921, '\ube24', '\u2108'),
               decryptString((byte)-125, 1190402896, (short)20187, '\ua1f5', '\u1faa', '\u1528')
            ))
            .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_29344)
            .withCull(false)
            .withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST)
            .withDepthWrite(false)
            .withBlend(BlendFunction.LIGHTNING)
            .build()
      );
      lineRenderType = class_1921.method_75940(
         decryptString((byte)-12, 1190402897, (short)519, (char)53019, '\u9d1f', '\ubb02'),
         class_12247.method_75927(linePipeline).method_75929(8192).method_75938()
      );
      // Uses snippet field_56864 and vertex format field_1575, since drawQuad writes texture
      // coordinates, overlay, light and a normal for every vertex.
      glowPipeline = class_10799.method_67887(
         RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56864})
            .withLocation(class_2960.method_60655(
               decryptString((byte)-108, 1190402898, (short)27064, (char)61451, (char)24644, (char)55433),
               decryptString((byte)-55, 1190402899, (short)31628, (char)23627, (char)52358, '\u933a')
            ))
            .withVertexFormat(class_290.field_1575, VertexFormat.class_5596.field_27382)
            .withCull(false)
            .withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST)
            .withDepthWrite(false)
            .withBlend(BlendFunction.LIGHTNING)
            .build()
      );
      // Binds texture under a decoded sampler name, and passes 4096 to method_75929 instead of
      // 8192.
      glowRenderType = class_1921.method_75940(
         decryptString((byte)76, 1190402900, (short)8310, '\u5846', (char)7702, '\u5576'),
         class_12247.method_75927(glowPipeline)
            .method_75934(decryptString((byte)-105, 1190402901, (short)20797, (char)48241, (char)58046, '\u04e6'), texture)
            .method_75937()
            .method_75929(4096)
            .method_75938()
      );
      // Identical to glowRenderType except that it samples texture2.
      beamRenderTypeAlt = class_1921.method_75940(
         decryptString((byte)-84, 1190402902, (short)11239, (char)10764, '\uaab4', '\u29a1'),
         class_12247.method_75927(glowPipeline)
            .method_75934(decryptString((byte)-84, 1190402903, (short)12531, '\u1486', (char)42663, (char)60372), texture2)
            .method_75937()
            .method_75929(4096)
            .method_75938()
      );
   }

   public ParticleEffect() {
      int mask = -670601231;
      int offset = 73244475;
      // key mixes salt with fixed constants. Each setting's last argument is the shared base
      // Integer.rotateLeft(key + offset, (mask & 7) + 9) XORed with its own constant.
      int key = salt + Integer.rotateRight(0x182cec16 ^ 0xd8076ff1, (0xd8076ff1 & 0xf) + 5);
      // Choice setting with a decoded name and an empty option array.
      this.colorMode = new ChoiceSetting(
         this,
         decryptString((byte)110, 1190402880, (short)((key | mask) ^ 0xd887da88), '\u0170', '\u7b7a', (char)((key | mask) ^ 0xd88788ab)),
         new String[0],
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x102d449e
      );
      // The color setting is visible only while colorMode has the decoded choice in the lambda
      // selected; the lambda recomputes its key from salt every time it runs.
      this.colorSetting = new ColorSetting(
         this,
         decryptString((byte)-34, (key | mask) ^ 0x9e73f4b2, (short)((key | mask) ^ 0x27783e25), '\uccc8', (char)((key | mask) ^ 0xd88734d6), (char)((key | mask) ^ 0xd8879078)),
         -16711681,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xe08dd603
      ).visibleIf(() -> {
         int lambdaKey = salt + Integer.rotateRight(0xc135d5c5 ^ 0x3723b977, (0x3723b977 & 0xf) + 5);
         return this.colorMode.isSelected(decryptString(
            (byte)((lambdaKey | 0x3723b977) ^ 0xb7b3b9cc),
            1190402887,
            (short)((lambdaKey | 0x3723b977) ^ 0xb7b3bcc1),
            (char)((lambdaKey | 0x3723b977) ^ 0xb7b31624),
            (char)17945,
            (char)((lambdaKey | 0x3723b977) ^ 0xb7b33225)
         ));
      }, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x3ec49a8f);
      // Default 100, range 50 to 300, step 1; spawnParticles uses it as the cap on the size of the
      // particle list.
      this.countSetting = new NumberSetting(
         this,
         decryptString((byte)120, 1190402884, (short)((key | mask) ^ 0xd887c8be), (char)((key | mask) ^ 0xd8875abb), '\u1a11', (char)5608),
         100.0F, 50.0F, 300.0F, 1.0F,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xffe3a0ec
      );
      // Default 0.26, range 0.1 to 0.6, step 0.02. It is the cube half-extent, and the glow
      // half-extent is six times it (1.56 at the default).
      this.sizeSetting = new NumberSetting(
         this,
         decryptString((byte)91, (key | mask) ^ 0x9e73f4b4, (short)-30781, (char)((key | mask) ^ 0xd8879726), '\uec71', (char)((key | mask) ^ 0xd887e8d7)),
         0.26F, 0.1F, 0.6F, 0.02F,
         Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xffe3a0ec
      );
      this.particles = new ArrayList<>();
      this.visibleParticles = new ArrayList<>();
      this.buffer = new class_9799(65536);
      // Starts the frame clock, so the first render delta is measured from construction and is
      // then capped at 0.1 s.
      this.lastFrameTime = System.nanoTime();
   }

   /**
    * Returns palette color 1 while colorMode has the decoded choice selected, and the user color
    * otherwise; renderParticles reads only the low three bytes.
    */
   public int getColor() {
      int key = salt + Integer.rotateRight(0x1bd052 ^ 0xd4e2c227, (0xd4e2c227 & 0xf) + 5);
      return this.colorMode.isSelected(decryptString((byte)19, (key | 0xd4e2c227) ^ 0xb20adda1, (short)-19835, (char)((key | 0xd4e2c227) ^ 0xf4fe21b3), (char)((key | 0xd4e2c227) ^ 0xf4fe8df6), '\ubec0'))
         ? ColorUtil.getPaletteColor(1)
         : this.colorSetting.getValue();
   }

   @EventHandler
   public void spawnParticles(PlayerMovePacket event) {
      // Both client fields are dereferenced below, so nothing spawns until both exist.
      if (mc.field_1724 != null && mc.field_1687 != null) {
         int particleCount = this.countSetting.getValue().intValue();
         // Horizontal spread in blocks around the player, and also the upper bound of the random
         // height offset.
         int range = 24;

         // Adds at most three particles per event, and none once the list reaches the count
         // setting; for example, with count 100 and 99 live particles, only one is added.
         for (int attempt = 0; attempt < 3 && this.particles.size() < particleCount; attempt++) {
            // Random horizontal offset in the range -24 to 24 on x and z from the player's
            // method_73189 position, with y unchanged.
            class_243 spawnPos = mc.field_1724
               .method_73189()
               .method_1031(
                  MathUtils.randomRange(-range, range), 0.0, MathUtils.randomRange(-range, range)
               );
            // Queries method_8598 with type field_13197 for the column under the offset point; x
            // and z then get another jitter of plus or minus 3 around that block.
            class_2338 groundPos = mc.field_1687.method_8598(class_2902.class_2903.field_13197, class_2338.method_49638(spawnPos));
            double x = groundPos.method_10263() + MathUtils.randomRange(-3.0F, 3.0F);
            double z = groundPos.method_10260() + MathUtils.randomRange(-3.0F, 3.0F);
            // Height is the player's method_23318 plus a random amount between method_17682 and
            // 24, so only x and z come from the position found above.
            double y = mc.field_1724.method_23318() + MathUtils.randomRange(mc.field_1724.method_17682(), range);
            class_243 finalPos = new class_243(x, y, z);

            // Move up until the particle starts in air
            while (!mc.field_1687.method_22347(class_2338.method_49638(finalPos)) && finalPos.field_1351 < mc.field_1687.method_31600()) {
               finalPos = finalPos.method_1031(0.0, 1.0, 0.0);
            }

            // Velocity inherits the player's horizontal motion plus noise of plus or minus 0.6,
            // with a vertical start between -0.01 and 0.44; the Particle constructor scales all
            // three components by 0.05.
            class_243 velocity = new class_243(
               mc.field_1724.method_18798().field_1352 + MathUtils.randomRange(-0.6F, 0.6F),
               MathUtils.randomDouble(-0.01, 0.44),
               mc.field_1724.method_18798().field_1350 + MathUtils.randomRange(-0.6F, 0.6F)
            );
            this.particles.add(new ParticleEffect.Particle(finalPos, velocity));
         }
      }
   }

   /**
    * Drops every particle when a ResetEvent arrives; reset does the same after the base module
    * reset.
    */
   @EventHandler
   public void clearParticles(ResetEvent event) {
      this.particles.clear();
   }

   @Override
   public void reset() {
      super.reset();
      this.particles.clear();
   }

   @EventHandler
   public void renderParticles(RenderEvent event) {
      // With no particles, or with no player or world, everything is skipped, including the frame
      // clock update.
      if (!this.particles.isEmpty() && mc.field_1724 != null && mc.field_1687 != null) {
         long now = System.currentTimeMillis();
         long nanoTime = System.nanoTime();
         // Elapsed seconds capped at 0.1, expressed in 60ths of a second. A 16.7 ms frame gives
         // about 1.0, and a 0.5 s stall gives 6.0 rather than 30.
         float deltaTicks = (float)Math.min((nanoTime - this.lastFrameTime) / 1.0E9, 0.1) * 60.0F;
         this.lastFrameTime = nanoTime;
         class_4587 matrixStack = event.getMatrixStack();
         // Particle positions are made relative to this camera position before being stored in
         // float matrices, which keeps precision far from the world origin.
         class_243 cam = mc.field_1773.method_19418().method_71156();
         Matrix4f view = matrixStack.method_23760().method_23761();
         Quaternionf camRot = mc.field_1773.method_19418().method_23767();
         // One full turn every 9 seconds, shared by all particles; for example, now % 9000 = 4500
         // gives 180 degrees. The tilt is half that angle, here 90 degrees in radians.
         float rotationSpin = (now % 9000L) / 9000.0F * 360.0F;
         float tiltAngle = (float)Math.toRadians(rotationSpin * 0.5F);
         int color = this.getColor();
         // Extracts the channel bytes; for example, 0x33CC99 gives cr 0x33, cg 0xCC and cb 0x99.
         int cr = color >> 16 & 0xFF;
         int cg = color >> 8 & 0xFF;
         int cb = color & 0xFF;
         float size = this.sizeSetting.getValue();
         // Immediate batch over the reused buffer; each pass fetches a consumer for its render
         // type, and method_22993 ends the batch.
         class_4597.class_4598 consumers = class_4597.method_22991(this.buffer);
         this.visibleParticles.clear();
         Iterator<ParticleEffect.Particle> iterator = this.particles.iterator();

         while (iterator.hasNext()) {
            ParticleEffect.Particle p = iterator.next();
            // update runs before the death check, so a particle whose fade has just finished is
            // removed in the same frame; removal goes through the iterator to keep the loop valid.
            p.update(now, deltaTicks);
            if (p.isDead()) {
               iterator.remove();
            } else if (!(p.alpha <= 0.01F)) {
               double ex = p.posX - cam.field_1352;
               double ey = p.posY - cam.field_1351;
               double ez = p.posZ - cam.field_1350;
               // 9216 is 96 squared, so only particles within 96 blocks of the camera are drawn;
               // comparing squared distances avoids a square root.
               if (!(ex * ex + ey * ey + ez * ez > 9216.0)) {
                  // Cube matrix: the view, then the camera-relative translation, then a yaw of the
                  // shared spin plus the particle's own offset, then the shared tilt.
                  p.modelMatrix.set(view).translate((float)ex, (float)ey, (float)ez).rotateY((float)Math.toRadians(rotationSpin + p.spin)).rotateX(tiltAngle);
                  // The glow matrix applies the camera rotation instead, so the quad always faces
                  // the viewer.
                  p.billboardMatrix.set(view).translate((float)ex, (float)ey, (float)ez).rotate(camRot);
                  this.visibleParticles.add(p);
               }
            }
         }

         if (!this.visibleParticles.isEmpty()) {
            class_4588 consumer = consumers.method_73477(quadRenderType);

            for (ParticleEffect.Particle px : this.visibleParticles) {
               // Fill uses 20 percent of the particle alpha; for example, alpha 0.5 gives 25, and
               // a result of 0 skips the particle's faces.
               int fillAlpha = (int)(px.alpha * 0.2F * 255.0F);
               if (fillAlpha > 0) {
                  // Emits one vertex for each corner index in each cubeFaces tuple, scaled by
                  // size, all in the same flat color.
                  for (int[] face : cubeFaces) {
                     for (int idx : face) {
                        float[] corner = cubeCorners[idx];
                        consumer.method_22918(px.modelMatrix, corner[0] * size, corner[1] * size, corner[2] * size).method_1336(cr, cg, cb, fillAlpha);
                     }
                  }
               }
            }

            // Switches render type for the edge pass while reusing the matrices computed above.
            consumer = consumers.method_73477(lineRenderType);

            for (ParticleEffect.Particle px : this.visibleParticles) {
               // Edges use the full particle alpha; for example, 0.5 gives 127.
               int edgeAlpha = (int)(px.alpha * 255.0F);
               if (edgeAlpha > 0) {
                  // Each edge tuple yields two vertices, start then end, which the line vertex
                  // mode takes as one segment.
                  for (int[] edge : edgeIndices) {
                     float[] start = cubeCorners[edge[0]];
                     float[] end = cubeCorners[edge[1]];
                     consumer.method_22918(px.modelMatrix, start[0] * size, start[1] * size, start[2] * size).method_1336(cr, cg, cb, edgeAlpha);
                     consumer.method_22918(px.modelMatrix, end[0] * size, end[1] * size, end[2] * size).method_1336(cr, cg, cb, edgeAlpha);
                  }
               }
            }

            consumer = consumers.method_73477(glowRenderType);

            for (ParticleEffect.Particle px : this.visibleParticles) {
               // Glow alpha peaks at 80 and drops to 0 as the particle fades; drawQuad skips it
               // once alpha reaches 0.
               drawQuad(consumer, px.billboardMatrix, cr, cg, cb, (int)(80.0F * px.alpha), size * 6.0F);
            }

            // Called once, after all three passes have written their geometry.
            consumers.method_22993();
         }
      }
   }

   /**
    * Emits the four corners of a square with half-size size in the matrix's XY plane, in the order
    * (-,-), (+,-), (+,+), (-,+). V is flipped so that V is 1 on the bottom edge, and each vertex
    * gets overlay field_21444, a fixed light value and a +Z normal. An alpha of 0 or less emits
    * nothing.
    */
   private static void drawQuad(class_4588 consumer, Matrix4f matrix, int r, int g, int b, int alpha, float size) {
      if (alpha > 0) {
         consumer.method_22918(matrix, -size, -size, 0.0F).method_1336(r, g, b, alpha).method_22913(0.0F, 1.0F).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0F, 0.0F, 1.0F);
         consumer.method_22918(matrix, size, -size, 0.0F).method_1336(r, g, b, alpha).method_22913(1.0F, 1.0F).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0F, 0.0F, 1.0F);
         consumer.method_22918(matrix, size, size, 0.0F).method_1336(r, g, b, alpha).method_22913(1.0F, 0.0F).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0F, 0.0F, 1.0F);
         consumer.method_22918(matrix, -size, size, 0.0F).method_1336(r, g, b, alpha).method_22913(0.0F, 0.0F).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0F, 0.0F, 1.0F);
      }
   }

   // Decodes an entry of the string table; the key also depends on the calling class and method
   private static String decryptString(byte method, int number, short counter, char char1, char char2, char char3) {
      // number XOR the constant is the table index, so every number passed in must map into 0 to
      // 23.
      int index = number ^ 0x46F41B40;
      char[] keyBytes = stringTable[index].toCharArray();
      int state = 0xDE4264E5 ^ index * -1493521293;

      for (int i = 0; i < keyBytes.length; i++) {
         // For each char: rotate the state, take a shift from 1 to 16 out of its top bits, XOR
         // with bits 11 to 26, rotate right within 16 bits, then subtract the state's low 16 bits.
         // A shift of 16 leaves mixed unchanged.
         int rotatedState = Integer.rotateLeft(state + i * 253626667 - 1075104491, 9);
         char encrypted = keyBytes[i];
         int shift = (rotatedState >>> 27 & 15) + 1;
         int mixed = encrypted ^ rotatedState >>> 11 & 65535;
         keyBytes[i] = (char)(((mixed >>> shift | mixed << 16 - shift) & 65535) - (rotatedState & 65535) & 65535);
         // The next state folds in the still-encoded char, so each output depends on every earlier
         // input char, in order.
         state = rotatedState ^ encrypted * -614186747;
      }

      // Only the first call for an entry captures a trace; later calls with the same index reuse
      // that first caller's frame.
      StackTraceElement[] stackTrace = (StackTraceElement[])stackTraceCache[index];
      if (stackTrace == null) {
         stackTrace = new Throwable().getStackTrace();
         stackTraceCache[index] = stackTrace;
      }

      // Frame 1 is the method that called decryptString, such as the constructor, getColor or the
      // static initializer.
      StackTraceElement stackTraceElement = stackTrace[1];
      int hash = stackTraceElement.getClassName().hashCode() ^ stackTraceElement.getMethodName().hashCode();
      // The shift binds tighter than the XOR, so this is 4344 ^ (hash >> 16).
      int callerHash = 4344 ^ hash >> 16;

      for (int i = 0; i < keyBytes.length; i++) {
         char value = keyBytes[i];
         // The position keys repeat every 21 chars.
         switch (i % 21) {
            case 0:
               value = (char)(value ^ 57);
               break;
            case 1:
               value = (char)(value ^ 217);
               break;
            case 2:
               value = (char)(value ^ 91);
               break;
            case 3:
               value = (char)(value ^ 83);
               break;
            case 4:
               value = (char)(value ^ 193);
               break;
            case 5:
               value = (char)(value ^ 9);
               break;
            case 6:
               value = (char)(value ^ 109);
               break;
            case 7:
               value = (char)(value ^ 233);
               break;
            case 8:
               value = (char)(value ^ 167);
               break;
            case 9:
               value = (char)(value ^ 240);
               break;
            case 10:
               value = (char)(value ^ 194);
               break;
            case 11:
               value = (char)(value ^ 24);
               break;
            case 12:
               value = (char)(value ^ 240);
               break;
            case 13:
               value = (char)(value ^ 221);
               break;
            case 14:
               value = (char)(value ^ 224);
               break;
            case 15:
               value = (char)(value ^ 37);
               break;
            case 16:
               value = (char)(value ^ 20);
               break;
            case 17:
               value = (char)(value ^ 220);
               break;
            case 18:
               value = (char)(value ^ 44);
               break;
            case 19:
               value = (char)(value ^ 133);
               break;
            case 20:
               value = (char)(value ^ 127);
         }

         // Mixes in position, char3, method and the caller hash. method is sign-extended, so for
         // example (byte)-67 contributes 0xFFBD after the char cast.
         char xored = (char)(0x26E0 ^ i ^ char3 ^ method ^ callerHash);
         int finalValue = value ^ xored;
         keyBytes[i] = (char)finalValue;
      }

      // Second pass: a constant, the position, a key cycling every 18 chars, then counter and
      // number, of which only the low 16 bits reach the char.
      for (int i = 0; i < keyBytes.length; i++) {
         char val = keyBytes[i];
         val = (char)(val ^ 0xF4E4);
         val = (char)(val ^ i);
         switch (i % 18) {
            case 0:
               val = (char)(val ^ 75);
               break;
            case 1:
               val = (char)(val ^ 13);
               break;
            case 2:
               val = (char)(val ^ 127);
               break;
            case 3:
               val = (char)(val ^ 70);
               break;
            case 4:
               val = (char)(val ^ 146);
               break;
            case 5:
               val = (char)(val ^ 207);
               break;
            case 6:
               val = (char)(val ^ 71);
               break;
            case 7:
               val = (char)(val ^ 37);
               break;
            case 8:
               val = (char)(val ^ 137);
               break;
            case 9:
               val = (char)(val ^ 106);
               break;
            case 10:
               val = (char)(val ^ 183);
               break;
            case 11:
               val = (char)(val ^ 162);
               break;
            case 12:
               val = (char)(val ^ 229);
               break;
            case 13:
               val = (char)(val ^ 198);
               break;
            case 14:
               val = (char)(val ^ 110);
               break;
            case 15:
               val = (char)(val ^ 79);
               break;
            case 16:
               val = (char)(val ^ 13);
               break;
            case 17:
               val = (char)(val ^ 250);
         }

         val = (char)(val ^ counter);
         val = (char)(val ^ number);
         keyBytes[i] = val;
      }

      // Third pass: a key cycling every 21 chars, a constant, the position, then char2 and char1.
      for (int i = 0; i < keyBytes.length; i++) {
         char val = keyBytes[i];
         switch (i % 21) {
            case 0:
               val = (char)(val ^ 160);
               break;
            case 1:
               val = (char)(val ^ 0);
               break;
            case 2:
               val = (char)(val ^ 113);
               break;
            case 3:
               val = (char)(val ^ 4);
               break;
            case 4:
               val = (char)(val ^ 21);
               break;
            case 5:
               val = (char)(val ^ 38);
               break;
            case 6:
               val = (char)(val ^ 14);
               break;
            case 7:
               val = (char)(val ^ 213);
               break;
            case 8:
               val = (char)(val ^ 179);
               break;
            case 9:
               val = (char)(val ^ 178);
               break;
            case 10:
               val = (char)(val ^ 47);
               break;
            case 11:
               val = (char)(val ^ 106);
               break;
            case 12:
               val = (char)(val ^ 196);
               break;
            case 13:
               val = (char)(val ^ 143);
               break;
            case 14:
               val = (char)(val ^ 97);
               break;
            case 15:
               val = (char)(val ^ 55);
               break;
            case 16:
               val = (char)(val ^ 213);
               break;
            case 17:
               val = (char)(val ^ 220);
               break;
            case 18:
               val = (char)(val ^ 204);
               break;
            case 19:
               val = (char)(val ^ 160);
               break;
            case 20:
               val = (char)(val ^ 185);
         }

         val = (char)(val ^ 4923);
         val = (char)(val ^ i);
         val = (char)(val ^ char2);
         val = (char)(val ^ char1);
         keyBytes[i] = val;
      }

      // The result is interned, so repeated decodes of the same text share one String instance.
      return new String(keyBytes).intern();
   }

   /**
    * Per-particle state: position, velocity, the fade animation, and two matrices that
    * renderParticles rewrites each frame.
    */
   @Environment(EnvType.CLIENT)
   private static class Particle {
      double posX;
      double posY;
      double posZ;
      double velX;
      double velY;
      double velZ;
      /**
       * Wall-clock milliseconds; update compares this with the time passed in and starts fading
       * after 1.5 s.
       */
      final long spawnTime;
      /**
       * Random yaw offset from 0 up to 100 degrees, so particles do not rotate in lockstep.
       */
      final float spin;
      /**
       * Set once the fade-out starts. isDead needs it, because alpha is also near zero just after
       * spawning.
       */
      boolean fading;
      float alpha;
      final SmoothValue fade = new SmoothValue();
      /**
       * Overwritten every frame before drawing, so each particle keeps one matrix instead of
       * allocating a new one.
       */
      final Matrix4f modelMatrix = new Matrix4f();
      final Matrix4f billboardMatrix = new Matrix4f();
      public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -2116994055);

      Particle(class_243 position, class_243 velocity) {
         int key = seed + Integer.rotateRight(0x605c57d2 ^ 0x5170534, (0x5170534 & 0xf) + 5);
         this.spawnTime = System.currentTimeMillis();
         this.spin = (float)(Math.random() * 100.0);
         this.posX = position.field_1352;
         this.posY = position.field_1351;
         this.posZ = position.field_1350;
         // Scales velocity to distance per delta unit; for example, a vertical start of 0.44
         // becomes 0.022 per 60th of a second.
         this.velX = velocity.field_1352 * 0.05;
         this.velY = velocity.field_1351 * 0.05;
         this.velZ = velocity.field_1350 * 0.05;
         // Fade starts at 0 and animates to 1 with a duration argument of 0.5.
         this.fade.setValue(0.0);
         this.fade.animateTo(1.0, 0.5, Easings.DEFAULT, true, Integer.rotateLeft(key + 73244475, (0x5170534 & 7) + 9) ^ 0x893b0485);
      }

      void update(long time, float delta) {
         int mask = 744691608;
         int offset = 73244475;
         int key = seed + Integer.rotateRight(0x94e1a798 ^ 0x2c631798, (0x2c631798 & 0xf) + 5);
         // Candidate position after delta units of motion.
         double nextX = this.posX + this.velX * delta;
         double nextY = this.posY + this.velY * delta;
         double nextZ = this.posZ + this.velZ * delta;
         int blockKey = Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xd72412fd;
         // Fast path when no coordinate crosses an integer boundary: one block test covers the
         // whole move, and a hit reverses all three components at 85 percent (0.02 becomes
         // -0.017).
         if (Math.floor(nextX) == Math.floor(this.posX) && Math.floor(nextY) == Math.floor(this.posY) && Math.floor(nextZ) == Math.floor(this.posZ)) {
            if (isBlocked(nextX, nextY, nextZ, blockKey)) {
               this.velX = -this.velX * 0.85;
               this.velY = -this.velY * 0.85;
               this.velZ = -this.velZ * 0.85;
            } else {
               this.posX = nextX;
               this.posY = nextY;
               this.posZ = nextZ;
            }
         } else {
            // Crossing a block boundary: resolve each axis separately
            if (isBlocked(nextX, this.posY, this.posZ, blockKey)) {
               this.velX = -this.velX * 0.85;
            } else {
               this.posX = nextX;
            }

            if (isBlocked(this.posX, nextY, this.posZ, blockKey)) {
               this.velY = -this.velY * 0.85;
            } else {
               this.posY = nextY;
            }

            if (isBlocked(this.posX, this.posY, nextZ, blockKey)) {
               this.velZ = -this.velZ * 0.85;
            } else {
               this.posZ = nextZ;
            }
         }

         // Gravity of 1e-4 per delta unit, applied after the move, so it first affects the next
         // frame's motion.
         this.velY -= 1.0E-4 * delta;
         // After 1500 ms the fade heads to 0 with duration 2.0; the flag makes this animation
         // start only once.
         if (!this.fading && time - this.spawnTime > 1500L) {
            this.fading = true;
            this.fade.animateTo(0.0, 2.0, Easings.DEFAULT, true, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x6ac01a4c);
         }

         // alpha is refreshed from the animation on every update, and renderParticles reads only
         // alpha.
         this.fade.update();
         this.alpha = this.fade.getValue();
      }

      /**
       * A particle is dead only after its fade-out began and its alpha fell to 0.01 or below.
       */
      boolean isDead() {
         return this.fading && this.alpha <= 0.01F;
      }

      /**
       * Turns the coordinates into a block position with method_49637 and returns method_26234 for
       * the block state there. It reads the client world, which renderParticles null-checks before
       * calling update.
       */
      private static boolean isBlocked(double x, double y, double z, int key) {
         class_2338 pos = class_2338.method_49637(x, y, z);
         return mc.field_1687.method_8320(pos).method_26234(mc.field_1687, pos);
      }
   }
}
