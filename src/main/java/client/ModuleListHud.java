/*
 * Renders a HUD panel with a header row and one row per module that has a key bound, showing a
 * category icon, the module name and its key label. render gathers the modules that isVisible
 * accepts, keeps hidden ones listed while their row animation fades out, sorts them by name, and
 * sizes the panel from animated width and height targets. Three identity maps keyed by module
 * instance hold per-row state: row progress, enabled-highlight progress and a cached key label.
 * removeFaded drops all three entries once a row has fully faded. Header text comes from
 * decryptString, which reads the table built in the static block.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_408;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ModuleListHud implements HudElementRenderer {
   /**
    * Key label per module, refreshed every frame for visible modules and read back by getKeyLabel.
    */
   private final Map<Module, String> keyLabels;
   private static final String[] strings;
   public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 760535194);
   /**
    * Panel-wide opacity, moved toward 1 or 0 by tickAnimation on every render call.
    */
   private final SmoothValue fadeAnimation;
   /**
    * Per-module progress from 0 to 1 toward the enabled look, created lazily at 0 inside the
    * row-drawing loop.
    */
   private final Map<Module, SmoothValue> enabledAnimations;
   /**
    * Holds one stack trace per string-table slot, filled the first time decryptString reads that
    * slot.
    */
   private static final Object[] stackCache;
   /**
    * Panel width in unscaled units; render multiplies it by the overlay scale after each update.
    */
   private final SmoothValue widthAnimation;
   private final SmoothValue heightAnimation;
   /**
    * Per-module row progress, moved toward 1 while the module is visible and toward 0 after that.
    * Its value scales the row's height, vertical offset, slide and alpha.
    */
   private final Map<Module, SmoothValue> rowAnimations;

   // Unpacks the encoded string table.
   static {
      int index = 0;
      int offset = 0;
      String[] decoded = new String[7];
      int mask = 0xe2e3e41b ^ seed;
      int length = ""
            .length();
      String data = "";
      while (true) {
         // Each chunk is one length char followed by that many payload chars. offset then skips
         // the length char plus the payload to reach the next chunk.
         char chunkLength = data.charAt(offset);
         int start = offset + 1;
         int pos = 0;
         char[] chars = data.substring(start, start + chunkLength).toCharArray();
         do {
            char c = chars[pos];
            if (pos % 2 == 0) {
               // Even positions rotate the 16-bit char right by 5 and odd positions rotate it left
               // by 5. Both are then XORed with a mask derived from seed.
               chars[pos] = (char) ((c >>> 5 | c << 11) & 0xffff ^ mask);
            } else {
               chars[pos] = (char) ((c << 5 | c >>> 11) & 0xffff ^ mask);
            }
         } while (++pos < chars.length);
         decoded[index] = new String(chars);
         index++;
         offset = offset + chunkLength + 1;
         if (offset >= length) {
            break;
         }
      }
      strings = decoded;
      // The cache array has the same length as the table, so any index valid for strings is also
      // valid here.
      stackCache = new Object[decoded.length];
   }

   public ModuleListHud() {
      // The same derived int is reused for all three animations, each time XORed with its own
      // constant.
      int key = seed + Integer.rotateRight(0xce4ca992 ^ 0xf03662d0, (0xf03662d0 & 0xf) + 5);
      this.fadeAnimation = createAnimation(0.0F, Integer.rotateLeft(key + 73244475, (0xf03662d0 & 7) + 9) ^ 0x4b298c83);
      // Width starts at 0 and height at 15, the header height, so a freshly created panel grows
      // from a bare header.
      this.widthAnimation = (new SmoothValue()).reset(0.0F, Integer.rotateLeft(key + 73244475, (0xf03662d0 & 7) + 9) ^ 0x63d7552a);
      this.heightAnimation = (new SmoothValue()).reset(15.0F, Integer.rotateLeft(key + 73244475, (0xf03662d0 & 7) + 9) ^ 0x63d7552a);
      // Identity maps key on the module instance itself, so two modules are always tracked
      // separately even if they compare equal.
      this.rowAnimations = new IdentityHashMap<>();
      this.enabledAnimations = new IdentityHashMap<>();
      this.keyLabels = new IdentityHashMap<>();
   }

   // Decodes an entry of the string table; the result also depends on the calling class and method.
   private static String decryptString(byte salt, int id, short mix) {
      int index = id ^ 0xf310f20f;
      // id is XORed with a fixed constant to pick the table slot. An id that maps outside the
      // table fails here with an index exception.
      char[] chars = strings[index].toCharArray();
      int state = 0xfe7425ce ^ index * 333118139;
      for (int pos = 0; pos < chars.length; pos++) {
         // The rolling state mixes in each previous encoded char, so every char depends on all the
         // chars before it.
         int rotated = Integer.rotateLeft(state + pos * 601892015 + 400230743, 9);
         char c = chars[pos];
         int bits = (rotated >>> 27 & 0xf) + 1;
         int value = c ^ rotated >>> 11 & 0xffff;
         chars[pos] = (char) (((value >>> bits | value << 16 - bits) & 0xffff) - (rotated & 0xffff) & 0xffff);
         state = rotated ^ c * 1401932159;
      }
      StackTraceElement[] cached = (StackTraceElement[]) stackCache[index];
      StackTraceElement[] trace;
      if (cached != null) {
         trace = cached;
      } else {
         // The trace is taken only on the first request for a slot. Later calls for the same slot
         // reuse it, so callerHash comes from whichever method first asked for that slot.
         trace = new Throwable().getStackTrace();
         stackCache[index] = trace;
      }
      // Element 0 is decryptString itself, so element 1 is the method that called it.
      StackTraceElement caller = trace[1];
      // Hashes of the class name and the method name are XORed, shifted right by 16 with sign
      // extension, and XORed with a constant.
      int callerHash = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0xdc85;
      for (int pos = 0; pos < chars.length; pos++) {
         int target = pos;
         int value = chars[pos] ^ pos;
         int part;
         // Positions repeat their XOR byte with a period of 14. Position 0, and every multiple of
         // 14, takes the default value.
         switch (pos % 14) {
            case 1:
               part = 78;
               break;
            case 2:
               part = 56;
               break;
            case 3:
               part = 228;
               break;
            case 4:
               part = 166;
               break;
            case 5:
               part = 249;
               break;
            case 6:
               part = 30;
               break;
            case 7:
               part = 209;
               break;
            case 8:
               part = 41;
               break;
            case 9:
               part = 123;
               break;
            case 10:
               part = 110;
               break;
            case 11:
               part = 22;
               break;
            case 12:
               part = 110;
               break;
            case 13:
               part = 254;
               break;
            default:
               part = 231;
               break;
         }
         chars[target] = (char) (value ^ part ^ 0x8c45 ^ id);
      }
      int pos = 0;
      do {
         int target = pos;
         int value = chars[pos] ^ 0x2c32;
         int part;
         // The second pass uses a period of 15, with the default byte again used at multiples of
         // the period.
         switch (pos % 15) {
            case 1:
               part = 172;
               break;
            case 2:
               part = 227;
               break;
            case 3:
               part = 201;
               break;
            case 4:
               part = 144;
               break;
            case 5:
               part = 110;
               break;
            case 6:
               part = 17;
               break;
            case 7:
               part = 251;
               break;
            case 8:
               part = 235;
               break;
            case 9:
               part = 104;
               break;
            case 10:
               part = 101;
               break;
            case 11:
               part = 245;
               break;
            case 12:
               part = 16;
               break;
            case 13:
               part = 74;
               break;
            case 14:
               part = 227;
               break;
            default:
               part = 31;
               break;
         }
         chars[target] = (char) (value ^ part);
      } while (++pos < chars.length);
      for (int last = 0; last < chars.length; last++) {
         int target = last;
         char c = chars[last];
         int part;
         switch (last % 26) {
            case 1:
               part = 53;
               break;
            case 2:
               part = 40;
               break;
            case 3:
               part = 165;
               break;
            case 4:
               part = 76;
               break;
            case 5:
               part = 128;
               break;
            case 6:
               part = 193;
               break;
            case 7:
               part = 197;
               break;
            case 8:
               part = 131;
               break;
            case 9:
               part = 174;
               break;
            case 10:
               part = 254;
               break;
            case 11:
               part = 213;
               break;
            case 12:
               part = 155;
               break;
            case 13:
               part = 0;
               break;
            case 14:
               part = 91;
               break;
            case 15:
               part = 128;
               break;
            case 16:
               part = 20;
               break;
            case 17:
               part = 108;
               break;
            case 18:
               part = 249;
               break;
            case 19:
               part = 159;
               break;
            case 20:
               part = 232;
               break;
            case 21:
               part = 114;
               break;
            case 22:
               part = 202;
               break;
            case 23:
               part = 247;
               break;
            case 24:
               part = 119;
               break;
            case 25:
               part = 242;
               break;
            default:
               part = 248;
               break;
         }
         // The final pass folds in the position, callerHash and both caller-supplied arguments.
         // The same id therefore decodes differently for different callers or arguments.
         chars[target] = (char) (c ^ part ^ last ^ 0x57f0 ^ callerHash ^ mix ^ salt);
      }
      // Interning makes equal decoded results share one instance.
      return new String(chars).intern();
   }

   private static SmoothValue createAnimation(float value, int key) {
      // From, to and current are all set to the same value, so the animation starts at rest, with
      // speed 1.0. Each setter gets the key masked and XORed with its own constant.
      return (new SmoothValue()).setFrom(value, key & 0x27c6ab68 ^ 0x125ac8d1).setTo(value, key & 0x27c6ab68 ^ 0xdadfdaa).setCurrent(value, key & 0x27c6ab68 ^ 0x9c047aeb).setSpeed(1.0, key & 0x27c6ab68 ^ 0xc583ae9a);
   }

   @Override
   public void render(HudElement element, HudOverlay overlay) {
      int salt = 73244475;
      int alignKey = -562651243;
      int animKey = -521828026;
      int widthKey = 1755609193;
      int shift = -161677802;
      int key = seed + Integer.rotateRight(0x62d50718 ^ 0xf65cfe16, (0xf65cfe16 & 0xf) + 5);
      float scale = overlay.scale.getValue();
      float x = element.position.x;
      float y = element.position.y;
      boolean hasVisible = false;
      // Holds the modules drawn this frame: the visible ones first, then the ones still fading
      // out.
      List<Module> modules = new ArrayList<>();
      for (Module module : Client.getInstance().getModules().values()) {
         if (!isVisible(module, overlay.showAll.getValue(), Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xd4db5616)) {
            continue;
         }
         // A new module's row starts at 0 and is moved toward 1 at speed 2.5, so it grows in
         // rather than appearing at once.
         this.rowAnimations.computeIfAbsent(module, newModule -> {
            int lambdaKey = seed + Integer.rotateRight(0x4623d1d6 ^ 0xf6c960, (0xf6c960 & 0xf) + 5);
            return (new SmoothValue()).reset(0.0F, Integer.rotateLeft(lambdaKey + 73244475, (0xf6c960 & 7) + 9) ^ 0xf93bbbea);
         }).update(1.0F, 2.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ animKey);
         this.keyLabels.put(module, Translator.getKeyName(module.getKey(), Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x1ac92cf7));
         hasVisible = true;
         modules.add(module);
      }

      // Hidden modules stay listed while their fade-out is still running.
      for (Map.Entry<Module, SmoothValue> entry : new ArrayList<>(this.rowAnimations.entrySet())) {
         // Because of the short-circuit, the row is pulled toward 0 only when the module is not
         // visible. Modules already added above are never pulled back here.
         if (isVisible(entry.getKey(), overlay.showAll.getValue(), Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xd4db5616)
               || !(entry.getValue().update(0.0F, 2.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ animKey) > 0.001F)) {
            continue;
         }
         modules.add(entry.getKey());
      }

      // Sorting by name, ignoring case, keeps fading rows in place among the visible ones instead
      // of sending them to the end.
      modules.sort(Comparator.comparing(Module::getName, String.CASE_INSENSITIVE_ORDER));
      float totalHeight = 0.0F;
      // The header width is 16 units of padding plus the icon width and the title width, all
      // measured at size 7.5 and left unscaled.
      float headerWidth = 16.0F + FontHelper.regular.getWidth("", 7.5F) + FontHelper.regular.getWidth(decryptString((byte) ((key | shift) ^ 0x9010086), (key | shift) ^ 0x5ee0d30,
            (short) 31440), 7.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey);
      float rowWidth = 0.0F;
      for (Module module : modules) {
         // Each row adds 14 units times its progress. For example, a row at progress 0.5 adds 7,
         // so the height follows rows as they grow and shrink.
         totalHeight += 14.0F * this.rowAnimations.get(module).getValue();
         // A row needs 22 for the icon box and padding, plus the name width, a 0.5 gap, 8 of label
         // padding and the label width. The widest row wins.
         rowWidth = Math.max(rowWidth,
               22.0F + FontHelper.regular.getWidth(module.getName(), 7.2F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey) + 0.5F + 8.0F
               + FontHelper.regular.getWidth(this.getKeyLabel(module, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x804656b5), 7.2F,
               Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey));
      }

      float targetWidth = Math.max(headerWidth, rowWidth);
      float targetHeight = 15.0F + totalHeight;
      // The panel stays shown while showAll is on, any module is visible, any row is still fading,
      // or mc.field_1755 is a class_408.
      boolean shown = overlay.showAll.getValue() || hasVisible
            || totalHeight > 0.001F || mc.field_1755 instanceof class_408;
      // When the panel reappears after fully fading out, width and height jump to their targets
      // instead of animating from a stale size.
      if (shown && this.fadeAnimation.getValue() <= 0.001F) {
         this.widthAnimation.reset(targetWidth, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x259cc52);
         this.heightAnimation.reset(targetHeight, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x259cc52);
      }

      float alpha = tickAnimation(this.fadeAnimation, shown ? 1.0F : 0.0F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x56c42d0a);
      // The element stays visible during the fade-out, until alpha drops to 0.01 or below.
      element.visible = shown || alpha > 0.01F;
      // Once the panel has faded out, it prunes rows and reports a header-only size without
      // drawing anything.
      if (alpha <= 0.01F) {
         this.removeFaded(overlay.showAll.getValue(), Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xee9032b5);
         element.size.set(headerWidth * scale, 15.0F * scale);
         return;
      }

      // The targets are unscaled, so the animated values are multiplied by scale here.
      // element.size later receives these scaled numbers.
      float width = this.widthAnimation.update(targetWidth, 2.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ animKey) * scale;
      float height = this.heightAnimation.update(targetHeight, 2.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ animKey) * scale;
      float headerHeight = 15.0F * scale;
      float radius = 4.0F * scale;
      String icon = "";
      float iconSize = 7.5F * scale;
      float iconWidth = FontHelper.regular.getWidth("", 7.5F * scale);
      // The header background is as wide as the header content alone, not as wide as the animated
      // panel.
      overlay.drawBackground(x, y,
            16.0F * scale + iconWidth + FontHelper.regular.getWidth(decryptString((byte) ((key | shift) ^ 0xf6feff2c), -216993267,
            (short) ((key | shift) ^ 0x9010c65)), 7.5F * scale, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey), headerHeight,
            radius, alpha);
      float iconX = x + 4.0F * scale;
      // The header icon is centred in an 8-unit box that starts 4 units in from the panel's left
      // edge.
      FontHelper.headerIcons.drawText(icon, FontHelper.headerIcons.centerX(icon, iconX, 8.0F * scale, iconSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ alignKey),
            FontHelper.headerIcons.centerY(icon, y, headerHeight, iconSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xfa57c3a4), iconSize, overlay.getTextColor(alpha));
      // The title starts after the icon box plus one more icon width.
      float titleX = iconX + 8.0F * scale + iconWidth;
      float titleWidth = FontHelper.regular.getWidth(decryptString((byte) -37, -216993268, (short) ((key | shift) ^ 0x9016430)), 7.5F * scale,
            Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey);
      float titleDrawX = FontHelper.regular.centerX(decryptString((byte) ((key | shift) ^ 0xf6feff2b), (key | shift) ^ 0x5ee0d35, (short) 27741), titleX, titleWidth,
            7.5F * scale, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ alignKey);
      float titleY = getTextWidth(y, headerHeight, 7.5F * scale, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xb4aa2e8);
      FontHelper.regular.drawText(decryptString((byte) ((key | shift) ^ 0x90100b9), (key | shift) ^ 0x5ee0d34, (short) ((key | shift) ^ 0xf6fe825e)), titleDrawX, titleY,
            7.5F * scale, ColorUtil.withOpacity(-657931, alpha, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x7ab15c));
      float rowY = y + headerHeight;
      for (Module module : modules) {
         float progress = this.rowAnimations.get(module).getValue();
         if (progress <= 0.001F) {
            continue;
         }
         // The vertical step to the next row shrinks with progress, so collapsing rows pull the
         // rows below them upward.
         float rowStep = 13.5F * progress * scale;
         float rowAlpha = alpha * progress;
         float enabledProgress = this.enabledAnimations.computeIfAbsent(module, newModule -> {
            int lambdaKey = seed + Integer.rotateRight(0x885ad96f ^ 0xf0175f2c, (0xf0175f2c & 0xf) + 5);
            return (new SmoothValue()).reset(0.0F, Integer.rotateLeft(lambdaKey + 73244475, (0xf0175f2c & 7) + 9) ^ 0x614b1d94);
         }).update(module.isEnabled() ? 1.0F : 0.0F, 2.5F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ animKey);
         // The label colour blends from a fixed grey toward the overlay text colour as the module
         // becomes enabled.
         int labelColor = ColorUtil.blend(-6645085, overlay.getTextColor(1.0F), enabledProgress, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xe196bb3e);
         int accent = overlay.getBlendedColor(Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x7b0ddf1c);
         // The alpha byte is kept from the accent colour, while the RGB part moves up to 30%
         // toward the text colour. At enabledProgress 0.5 that is a 15% blend.
         int labelBackground = accent & ~0xffffff
               | ColorUtil.blend(accent, overlay.getTextColor(1.0F), enabledProgress * 0.3F, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xe196bb3e) & 0xffffff;
         float rowTop = rowY + 0.5F * progress * scale;
         // A row that is not fully grown slides right by (1 - progress) times 8 units. For
         // example, progress 0.25 gives an offset of 6 times scale.
         float slide = (1.0F - progress) * 8.0F * scale;
         float rowX = x + slide;
         String name = module.getName();
         String label = this.getKeyLabel(module, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x804656b5);
         float nameSize = 7.2F * scale;
         float labelSize = 7.2F * scale;
         float iconBoxSize = 13.5F * scale;
         // The row layout is the icon box, a 0.5 gap, the name box (4 units of padding on each
         // side of the text), another 0.5 gap, then the label box.
         float nameBoxX = rowX + iconBoxSize + 0.5F * scale;
         float nameWidth = FontHelper.regular.getWidth(name, nameSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey);
         float nameBoxWidth = 8.0F * scale + nameWidth;
         float labelBoxX = nameBoxX + nameBoxWidth + 0.5F * scale;
         float labelWidth = FontHelper.regular.getWidth(label, labelSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ widthKey);
         float labelBoxWidth = 8.0F * scale + labelWidth;
         overlay.drawBackground(rowX, rowTop, iconBoxSize, 13.5F * scale, radius, rowAlpha);
         overlay.drawBackground(nameBoxX, rowTop, nameBoxWidth, 13.5F * scale, radius, rowAlpha);
         overlay.drawColoredPanel(labelBoxX, rowTop, labelBoxWidth, 13.5F * scale, radius, rowAlpha, labelBackground, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x95d4f7e2);
         float nameY = getTextWidth(rowTop, 13.5F * scale, nameSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xb4aa2e8);
         float labelY = getTextWidth(rowTop, 13.5F * scale, labelSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xb4aa2e8);
         String categoryIcon = module.getCategory(Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x8af0907b)
               .getIcon(Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x93f075a0);
         // Category.SPECIAL takes its icon from the alternate icon font, and every other category
         // uses the normal icon font.
         ClientFont iconFont = module.getCategory(Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x8af0907b) == Category.SPECIAL ? FontHelper.altIcons : FontHelper.icons;
         float categoryIconSize = 7.5F * scale;
         iconFont.drawText(categoryIcon, iconFont.centerX(categoryIcon, rowX, iconBoxSize, categoryIconSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ alignKey),
               iconFont.centerY(categoryIcon, rowTop, 13.5F * scale, categoryIconSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xfa57c3a4), categoryIconSize,
               overlay.getTextColor(rowAlpha));
         float nameX = FontHelper.regular.centerX(name, nameBoxX + 4.0F * scale, nameWidth, nameSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ alignKey);
         FontHelper.regular.drawText(name, nameX, nameY, nameSize, ColorUtil.withOpacity(-657931, rowAlpha, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x7ab15c));
         float labelX = FontHelper.regular.centerX(label, labelBoxX + 4.0F * scale, labelWidth, labelSize, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ alignKey);
         FontHelper.regular.drawText(label, labelX, labelY, labelSize, ColorUtil.withOpacity(labelColor, rowAlpha, Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0x7ab15c));
         // This subtracts the slide again, so x returns to the panel's left edge and the next
         // row's slide is measured from there.
         x = rowX - slide;
         rowY = rowTop + rowStep;
      }

      // Pruning runs after drawing so that rows which reached zero this frame were still counted
      // in the layout above.
      this.removeFaded(overlay.showAll.getValue(), Integer.rotateLeft(key + salt, (shift & 7) + 9) ^ 0xee9032b5);
      element.size.set(width, height);
   }

   /**
    * Returns the vertically centred y for text of the given size in a box, plus a nudge of 0.45 ×
    * size / 7.2. At size 7.2 the nudge is exactly 0.45.
    */
   private static float getTextWidth(float top, float height, float size, int key) {
      return FontHelper.regular.centerY(decryptString((byte) 50, (key | 0x6e8b7934) ^ 0x9deb8d7f, (short) ((key | 0x6e8b7934) ^ 0x6efb579f)), top, height, size,
            key & 0x6e8b7934 ^ 0xf16d670e) + 0.45F * size / 7.2F;
   }

   private static float tickAnimation(SmoothValue animation, float target, int key) {
      // Animates toward the target with 0.3F and Easings.SMOOTH, then advances the animation once
      // and reads back its current value.
      animation.animateTo(target, 0.3F, Easings.SMOOTH, true, key & 0xd190368a ^ 0x44ad00a8);
      animation.update();
      return animation.getValue();
   }

   private void removeFaded(boolean showAll, int key) {
      // A row is dropped only when its module is no longer visible and its progress is at or below
      // 0.001. Its key label and enabled animation go with it, so a returning module starts both
      // animations from 0 again.
      this.rowAnimations.entrySet().removeIf(entry -> {
         int lambdaKey = seed + Integer.rotateRight(0x72bc76a9 ^ 0xb7d716be, (0xb7d716be & 0xf) + 5);
         boolean faded = !isVisible(entry.getKey(), showAll, Integer.rotateLeft(lambdaKey + 73244475, (0xb7d716be & 7) + 9) ^ 0xe1127b3e)
               && entry.getValue().getValue() <= 0.001F;
         if (faded) {
            this.keyLabels.remove(entry.getKey());
            this.enabledAnimations.remove(entry.getKey());
         }
         return faded;
      });
   }

   private String getKeyLabel(Module module, int key) {
      // The cached label is preferred. The Translator fallback is still evaluated on every call,
      // because getOrDefault receives it as an argument.
      return this.keyLabels.getOrDefault(module, Translator.getKeyName(module.getKey(), key & 0x4e4d6e6 ^ 0x11947a5b));
   }

   private static boolean isVisible(Module module, boolean showAll, int key) {
      // A module is listed only if it has a key above zero and a bind mode that differs, ignoring
      // case, from a string that decryptString returns. It must also be enabled, unless showAll is
      // on.
      return module.getKey() > 0 && !module.getBindMode()
            .equalsIgnoreCase(decryptString((byte) ((key | 0x22ddd3ea) ^ 0xffffd3f0), (key | 0x22ddd3ea) ^ 0xcef21f1, (short) 1942))
            && (module.isEnabled() || showAll);
   }
}
