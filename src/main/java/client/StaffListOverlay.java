/*
 * Draws a HUD panel that lists players from the client's player list. A player is listed when
 * their profile name fits NAME_PATTERN and either equals one of two fixed names or has a shown
 * name that starts with a staff symbol. Each render call marks every tracked StaffData absent,
 * rescans the list to mark and refresh the matching players, then moves each row's progress, the
 * panel alpha and the panel size toward targets taken from those rows. staffDataMap is the state
 * kept between frames: entries are created on first sight and removed only by pruneFadedEntries.
 * Every text comes from decryptString, which needs the static block to have filled stringTable and
 * stackTraceCache first.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_408;
import net.minecraft.class_640;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class StaffListOverlay implements GameAccess {
	/**
	 * Code points that mark a staff name when they come first; stripLeadingSymbols removes any run
	 * of them from the front of the shown name.
	 */
	private static final Set<Integer> STAFF_SYMBOLS = Set.of(0x2605, 0x2606, 42, 0x2729, 0x272A, 0x272B);
	public static final int KEY = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -749888487);
	/**
	 * Keyed by profile name and kept across frames; render sorts a copy, so insertion order never
	 * affects what is drawn.
	 */
	private final Map<String, StaffData> staffDataMap;
	private final SmoothValue alphaAnimator;
	/**
	 * Width and height hold the unscaled panel size; render multiplies their values by the widget
	 * scale.
	 */
	private final SmoothValue widthAnimator;
	private final SmoothValue heightAnimator;
	private static final String[] stringTable;
	/**
	 * One slot per stringTable entry, holding the stack trace captured on the first decryptString
	 * call for that entry.
	 */
	private static final Object[] stackTraceCache;
	private static final Pattern NAME_PATTERN;
	/**
	 * Rebuilds the text of entry chunkSeed ^ 0x9dcdfd26 in two passes. The first pass carries a
	 * running state that is fed by each input char, so every output char depends on all earlier
	 * ones. The second pass XORs each char with an index key, a fixed 19-step cycle, the low bits
	 * of all three arguments and a hash of the caller's class and method names. The result is
	 * interned, so equal texts share one instance.
	 */
	private static String decryptString(byte prefixKey, int chunkSeed, byte suffixKey) {
		int tableIndex = chunkSeed ^ 0x9dcdfd26;
		String encoded = stringTable[tableIndex];
		char[] chars = encoded.toCharArray();
		int state = 0x7C859842 ^ (tableIndex * -222634891);
		for (int i = 0; i < chars.length; ++i) {
			int rolled = Integer.rotateLeft((state + i * 808794019) - 1893780766, 9);
			char cipherChar = chars[i];
			// The shift is always in 1..16, taken from four high bits of rolled.
			int shift = ((rolled >>> 27) & 15) + 1;
			char maskByte = (char) (rolled >>> 11 & 65535);
			// This rotates the masked char right by shift within 16 bits; with shift 16 the left
			// shift is by 0 and the right shift clears the value, which leaves the masked char
			// unchanged.
			int rotatedCipher = (cipherChar ^ maskByte) << 16 - shift | (cipherChar ^ maskByte) >>> shift;
			chars[i] = (char) ((rotatedCipher & 65535) - (rolled & 65535) & 65535);
			// The state is fed the input char, not the decoded one, so each step depends on the
			// stored text alone.
			state = rolled ^ (cipherChar * 889917609);
		}
		StackTraceElement[] trace;
		// The trace is captured once per entry, so the caller frame used below is the one from the
		// first call for that entry, and later callers reuse it.
		if (stackTraceCache[tableIndex] != null) {
			trace = (StackTraceElement[]) stackTraceCache[tableIndex];
		} else {
			trace = new Throwable().getStackTrace();
			stackTraceCache[tableIndex] = trace;
		}
		// The second pass is keyed by the calling class and method
		StackTraceElement element = (StackTraceElement) trace[1];
		int keyword = element.getClassName().hashCode() ^ element.getMethodName().hashCode();
		// The arithmetic shift keeps only the high 16 bits of the combined hash, with the sign
		// spread, before the fixed XOR.
		keyword = (keyword >> 16) ^ 38801;
		for (int i = 0; i < chars.length; ++i) {
			int stackMarker = i;
			char currentChar = chars[stackMarker];
			char xorKey = (char) (10377 ^ i);
			char keyPolicyChar;
			switch (i % 19) {
				case 1:
					keyPolicyChar = 32;
					break;
				case 2:
					keyPolicyChar = 146;
					break;
				case 3:
					keyPolicyChar = 204;
					break;
				case 4:
					keyPolicyChar = 231;
					break;
				case 5:
					keyPolicyChar = 90;
					break;
				case 6:
					keyPolicyChar = 57;
					break;
				case 7:
					keyPolicyChar = 244;
					break;
				case 8:
					keyPolicyChar = 146;
					break;
				case 9:
					keyPolicyChar = 89;
					break;
				case 10:
					keyPolicyChar = 243;
					break;
				case 11:
					keyPolicyChar = 68;
					break;
				case 12:
					keyPolicyChar = 95;
					break;
				case 13:
					keyPolicyChar = 155;
					break;
				case 14:
					keyPolicyChar = 233;
					break;
				case 15:
					keyPolicyChar = 102;
					break;
				case 16:
					keyPolicyChar = 109;
					break;
				case 17:
					keyPolicyChar = 2;
					break;
				case 18:
					keyPolicyChar = 10;
					break;
				default:
					keyPolicyChar = 48;
					break;
			}
			// Casting each argument to char keeps only its low 16 bits, and bytes are
			// sign-extended first, so the high bits of chunkSeed matter only through tableIndex.
			chars[stackMarker] = (char) (currentChar ^ xorKey ^ keyPolicyChar ^ (char) prefixKey ^ (char) chunkSeed ^ (char) suffixKey ^ (char) keyword);
		}
		return new String(chars).intern();
	}
	/**
	 * This is the only place entries leave the map; a player stays tracked until absent and faded
	 * to progress 0.001 or less.
	 */
	private void pruneFadedEntries(int key) {
		this.staffDataMap.entrySet().removeIf(entry -> {
			StaffData data = entry.getValue();
			return !data.present && data.animator.getValue() <= 0.001f;
		});
	}
	/**
	 * The creative flag picks one of two texts; render uses the same flag to choose the red or
	 * green role colour.
	 */
	private static String getRoleLabel(StaffData staff, int key) {
		int mask = 0x9FE5519B | key;
		byte keyA = (byte) (0xBFEDD39D ^ mask);
		byte keyB = (byte) (0xBFEDD3C3 ^ mask);
		return staff.creative ? decryptString(keyA, -1647444698, keyB) : decryptString((byte) 139, 0x22202EDC ^ mask, (byte) 65);
	}
	/**
	 * For example, two leading set members followed by a space and a name return just the name; a
	 * value without a leading member comes back unchanged, including any leading spaces.
	 */
	private static String stripLeadingSymbols(String value, int key) {
		if (value == null || value.isEmpty())
			return value;
		int offset;
		for (offset = 0; offset < value.length();) {
			int codePoint = value.codePointAt(offset);
			if (!STAFF_SYMBOLS.contains(codePoint))
				break;
			// charCount advances two chars for a code point outside the basic plane, so surrogate
			// pairs are never split.
			offset += Character.charCount(codePoint);
		}
		return offset == 0 ? value : value.substring(offset).stripLeading();
	}
	/**
	 * Alpha starts at rest at 0 so the panel fades in. Width 0 and header-only height 15 hold
	 * until render snaps them on the first show.
	 */
	public StaffListOverlay() {
		int runtimeKey = KEY + Integer.rotateRight(0xECBEEB95 ^ 0xD7EC5E64, (5 + (0xD7EC5E64 & 15)));
		this.alphaAnimator = newAnimator(0.0f, Integer.rotateLeft(runtimeKey + 73244475, 9 + (0xD7EC5E64 & 7))
				^ 0xC92280E2);
		this.widthAnimator = new SmoothValue()
				.reset(0.0f, Integer.rotateLeft(runtimeKey + 73244475, 9 + (0xD7EC5E64 & 7)) ^ 0xBBEE3970);
		this.heightAnimator = new SmoothValue()
				.reset(15.0f, Integer.rotateLeft(runtimeKey + 73244475, 9 + (0xD7EC5E64 & 7)) ^ 0xBBEE3970);
		this.staffDataMap = new LinkedHashMap<>();
	}
	public void render(HudElement element, HudOverlay overlay) {
		int seed = -1478047149;
		int seedMix = 73244475;
		int randKeyA = -603634939;
		int runtimeKey = KEY + Integer.rotateRight(0xB09E0E1D ^ 0xDC054305, 5 + (0xDC054305 & 15));
		int mask = runtimeKey | randKeyA;
		// Returning here leaves staffDataMap and the element untouched for this frame.
		if (mc.field_1724 == null || mc.field_1724.field_3944 == null)
			return;
		float scale = overlay.healthWidget.getScale();
		float lastX = element.position.x;
		float lastY = element.position.y;
		// Everyone starts the scan absent; players no longer listed keep false and fade out below.
		this.staffDataMap.values().forEach(data -> data.present = false);
		for (class_640 entry : mc.field_1724.field_3944.method_2880()) {
			if (entry.method_2966() == null)
				continue;
			String name = entry.method_2966().name();
			if (name == null || !NAME_PATTERN.matcher(name).matches())
				continue;
			// The shown name is method_2971's text, or the profile name, with method_1144's text
			// of method_2955 in front; stripping leading whitespace lets the symbol check see the
			// first visible char.
			String staffName = (entry.method_2971() == null ? name : entry.method_2971().getString());
			if (entry.method_2955() != null) {
				String prefix = entry.method_2955().method_1144().getString();
				staffName = prefix + staffName;
			}
			staffName = staffName.stripLeading();
			// Comparison ignores case, so either fixed name matches in any capitalisation.
			boolean confirmed = name.equalsIgnoreCase(decryptString((byte) (0x219A8C0F ^ mask), -1647444700,
					(byte) (0xDE6573DA ^ mask)))
					|| name.equalsIgnoreCase(
							decryptString((byte) (0x219A8C04 ^ mask), mask ^ 0x43A88E90, (byte) (0x219A8C11 ^ mask)));
			boolean hasStaffSymbol = startsWithStaffSymbol(staffName,
					Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x0F3B1033);
			if (confirmed || hasStaffSymbol) {
				// Keyed by profile name, so two list entries with the same name share one
				// StaffData and the later one's fields win.
				StaffData data = this.staffDataMap.computeIfAbsent(name, StaffData::new);
				data.present = true;
				data.playerListEntry = entry;
				data.creative = entry.method_2958() == class_1934.field_9219;
				// Falls back to the profile name if the prefixed name is empty after stripping.
				String shownName = staffName.isEmpty() ? name : staffName;
				data.displayName = stripLeadingSymbols(shownName, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x0AE49E01);
			}
		}
		List<StaffData> staff = new ArrayList<>(this.staffDataMap.values());
		// Sorting on sortName, the unchanging profile name, keeps row order stable when prefixes
		// or shown names change.
		staff.sort(Comparator.comparing(staffData -> staffData.sortName, String.CASE_INSENSITIVE_ORDER));
		float totalHeight = 0.0f;
		// Minimum panel width: 16 units of padding plus the header icon and title widths.
		float legendWidth = 16.0f + FontHelper.regular.getWidth("", 7.5f) + FontHelper.regular.getWidth(
				decryptString((byte) (mask ^ 0xDE6573B7), -1647444702, (byte) (mask ^ 0x219A8C35)),
				7.5f, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed);
		float rowWidth = 0.0f;
		boolean hasMembers = false;
		for (StaffData data : staff) {
			// Progress moves toward 1 for present players and toward 0 for absent ones, at speed
			// 2.5.
			float progress = data.animator.update(data.present ? 1.0f : 0.0f, 2.5f,
					Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x2FA73B7C);
			if (data.present)
				hasMembers = true;
			if (!data.present && progress <= 0.001f)
				continue;
			// Each row adds 14 units scaled by progress; two fully shown rows give 28, making
			// targetHeight 43.
			totalHeight += 14.0f * progress;
			// Row width is 22 + name width + 0.5 + 8 + role width; a 40-wide name and a 20-wide
			// role give 90.5.
			rowWidth = Math.max(rowWidth, 22.0f + FontHelper.regular.getWidth(data.displayName, 7.2f,
					Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed)
					+ 0.5f + 8.0f + FontHelper.regular.getWidth(
							getRoleLabel(data, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x73B2A4C9),
							7.2f, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed));
		}
		// The panel also stays up while rows are still fading, and when mc.field_1755 is a
		// class_408.
		boolean shouldShow = overlay.debugToggle.getValue() || hasMembers || totalHeight > 0.001F || mc.field_1755 instanceof class_408;
		float targetAlpha = shouldShow ? 1.0F : 0.0F;
		float targetWidth = Math.max(legendWidth, rowWidth);
		float targetHeight = 15.0F + totalHeight;
		// When the panel reappears from fully faded, size snaps to the target instead of growing
		// from its old value.
		if (shouldShow && this.alphaAnimator.getValue() <= 0.001F) {
			this.widthAnimator.reset(targetWidth, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCD1B7E68);
			this.heightAnimator.reset(targetHeight, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCD1B7E68);
		}
		float alpha = animateToward(this.alphaAnimator, targetAlpha, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x274AB8DB);
		// Visibility holds through the fade-out until alpha drops to 0.01 or less.
		element.visible = shouldShow || alpha > 0.01f;
		// Fully faded: stale entries are pruned and the element shrinks to header size without
		// drawing.
		if (alpha <= 0.01f) {
			pruneFadedEntries(Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCCF2559B);
			element.size.set(legendWidth * scale, 15.0f * scale);
			return;
		}
		// The size animators work in unscaled units, so scale is applied after each update.
		float drawWidth = this.widthAnimator.update(targetWidth, 2.5F, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x2FA73B7C) * scale;
		float drawHeight = this.heightAnimator.update(targetHeight, 2.5F, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x2FA73B7C) * scale;
		float headerHeight = 15.0F * scale;
		float radius = 4.0F * scale;
		float iconMargin = 4.0F * scale;
		float iconX = lastX + iconMargin;
		float iconSize = 8.0F * scale;
		String icon = "";
		float rowsTop = lastY + headerHeight;
		float fontSize = 7.5F * scale;
		float headerIconWidth = FontHelper.regular.getWidth("", 7.5F * scale);
		// The header background spans only its own content, not the animated panel width.
		float headerWidth = 16.0F * scale + headerIconWidth + FontHelper.regular.getWidth(decryptString((byte) -114, mask ^ 0x43A88E96, (byte) -73), 7.5F * scale,
				Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed);
		overlay.drawBackground(lastX, lastY, headerWidth, headerHeight, radius, alpha);
		FontHelper.headerIcons.drawText(icon, FontHelper.headerIcons.centerX(icon, iconX, iconSize, fontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x11342DAF), FontHelper.headerIcons.centerY(icon, lastY, headerHeight, fontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x3515719E), fontSize, overlay.fadeColor(alpha));
		float headerTextX = iconX + iconSize + headerIconWidth;
		float headerTextWidth = FontHelper.regular.getWidth(decryptString((byte) -67, mask ^ 0x43A88E95, (byte) 56), 7.5F * scale, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed);
		float headerTextXPos = FontHelper.regular.centerX(decryptString((byte) (mask ^ 0xDE6573EB), -1647444703, (byte) -62), headerTextX, headerTextWidth, 7.5F * scale, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x11342DAF);
		float headerTextYPos = animatedWidth(lastY, headerHeight, 7.5F * scale, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x959F80C1);
		FontHelper.regular.drawText(decryptString((byte) 114, -1647444690, (byte) (mask ^ 0xDE6573B6)), headerTextXPos, headerTextYPos, 7.5F * scale, ColorUtil.withOpacity(-657931, alpha, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCF380366));
		// Rows are stacked from just below the header.
		lastY = rowsTop;
		for (StaffData data : staff) {
			float progress = data.animator.getValue();
			if (progress <= 0.001F)
				continue;
			// With progress 0.5 and scale 1 the row advances 6.75 units, starts 0.25 lower and is
			// shifted 4 units right.
			float rowHeight = 13.5F * progress * scale;
			float rowAlpha = alpha * progress;
			float rowY = lastY + 0.5F * progress * scale;
			float rowOffset = (1.0F - progress) * 8.0F * scale;
			float rowX = lastX + rowOffset;
			// Boxes, icon and text use the full 13.5 height; only the advance to the next row
			// shrinks, so fading rows collapse by overlapping.
			float rowCenterY = rowY + 13.5F * scale * 0.5F;
			String roleLabel = getRoleLabel(data, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x73B2A4C9);
			float labelFontSize = 7.2F * scale;
			float iconBoxWidth = 13.5F * scale;
			// Layout runs: icon box 13.5, gap 0.5, name box (4 padding each side), gap 0.5, role
			// box.
			float nameX = rowX + iconBoxWidth + 0.5F * scale;
			float nameWidth = FontHelper.regular.getWidth(data.displayName, labelFontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed);
			float nameBoxWidth = 8.0F * scale + nameWidth;
			float roleX = nameX + nameBoxWidth + 0.5F * scale;
			float roleWidth = FontHelper.regular.getWidth(roleLabel, labelFontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ seed);
			float roleBoxWidth = 8.0F * scale + roleWidth;
			overlay.drawBackground(rowX, rowY, iconBoxWidth, 13.5F * scale, radius, rowAlpha);
			overlay.drawBackground(nameX, rowY, nameBoxWidth, 13.5F * scale, radius, rowAlpha);
			overlay.drawBackground(roleX, rowY, roleBoxWidth, 13.5F * scale, radius, rowAlpha);
			// The image is skipped unless every link of the entry's method_52810 and comp_1626
			// chain is present.
			if (data.playerListEntry != null && data.playerListEntry.method_52810() != null && data.playerListEntry.method_52810().comp_1626() != null) {
				RenderUtil.Images.drawImage(data.playerListEntry.method_52810().comp_1626().comp_3627(), rowX + (iconBoxWidth - 8.0F * scale) * 0.5F, rowCenterY - 4.0F * scale, 8.0F * scale, 8.0F * scale, 0.125F, 0.125F, 0.25F, 0.25F, ColorUtil.fade(ColorUtil.gray(255), rowAlpha), 1.0F, 2.0F * scale, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x56890776);
			}
			float textY = animatedWidth(rowY, 13.5F * scale, labelFontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x959F80C1);
			float nameTextX = FontHelper.regular.centerX(data.displayName, nameX + 4.0F * scale, nameWidth, labelFontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x11342DAF);
			FontHelper.regular.drawText(data.displayName, nameTextX, textY, labelFontSize, ColorUtil.withOpacity(-657931, rowAlpha, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCF380366));
			float roleTextX = FontHelper.regular.centerX(roleLabel, roleX + 4.0F * scale, roleWidth, labelFontSize, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0x11342DAF);
			int roleColor = data.creative ? ColorUtil.rgb(255, 40, 40, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xBCDE8CD3)
					: ColorUtil.rgb(40, 255, 70, Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xBCDE8CD3);
			FontHelper.regular.drawText(roleLabel, roleTextX, textY, labelFontSize, ColorUtil.fade(roleColor, rowAlpha));
			// This restores the panel's left edge, since rowX minus rowOffset is the original
			// lastX.
			lastX = rowX - rowOffset;
			lastY = rowY + rowHeight;
		}
		// Runs each drawn frame so rows that finished fading out are dropped.
		pruneFadedEntries(Integer.rotateLeft(runtimeKey + seedMix, 9 + (randKeyA & 7)) ^ 0xCCF2559B);
		element.size.set(drawWidth, drawHeight);
	}
	/**
	 * Restarts a 0.3 tween toward target with the default easing, steps it once and returns the
	 * new value.
	 */
	private static float animateToward(SmoothValue animation, float target, int key) {
		animation.animateTo(target, 0.3F, Easings.DEFAULT, true, key & 0x0ABDB6BD ^ 0x170CA601);
		animation.update();
		return animation.getValue();
	}
	/**
	 * Only the first code point counts; a symbol later in the name does not mark the player.
	 */
	private static boolean startsWithStaffSymbol(String text, int key) {
		if (text == null || text.isEmpty())
			return false;
		int first = text.codePointAt(0);
		return STAFF_SYMBOLS.contains(first);
	}
	/**
	 * Returns a vertically centred text y plus a nudge of 0.45 × size / 7.2; size 7.2 gives 0.45
	 * and size 15 gives 0.9375.
	 */
	private static float animatedWidth(float top, float height, float size, int key) {
		float y = FontHelper.regular.centerY(decryptString((byte) 99, (key | 0x1CEF2152) ^ 0xC0224A5F, (byte) -27),
				top, height, size, key & 0x1CEF2152 ^ 0xE18A677E);
		float baseSize = 7.2F;
		float nudge = 0.45F * size / baseSize;
		return y + nudge;
	}
	/**
	 * Setting from, to and current to one value with speed 1 creates an animator already at rest.
	 */
	private static SmoothValue newAnimator(float initialValue, int key) {
		return new SmoothValue()
				.setFrom(initialValue, key & 0xB8D36A73 ^ 0x0B5C29F3)
				.setTo(initialValue, key & 0xB8D36A73 ^ 0x14AB1C88)
				.setCurrent(initialValue, key & 0xB8D36A73 ^ 0x85029BC9)
				.setSpeed(1.0, key & 0xB8D36A73 ^ 0xDC854FB8);
	}
	@Environment(EnvType.CLIENT)
	private static class StaffData {
		public static final int KEY = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -314864731);
		private final String sortName;
		private final SmoothValue animator;
		private class_640 playerListEntry;
		private String displayName;
		private boolean present;
		private boolean creative;
		/**
		 * Both names start as the profile name; render replaces displayName. The animator starts
		 * at 0 so a new row slides in.
		 */
		private StaffData(String name) {
			int key = KEY + Integer.rotateRight(0xB84870F0 ^ 0x1F54A919, 5 + (0x1F54A919 & 15));
			this.animator = new SmoothValue().reset(0.0f, Integer.rotateLeft(key + 73244475, 9 + (0x1F54A919 & 7))
					^ 0x92F8CCA1);
			this.sortName = name;
			this.displayName = name;
		}
	}
	static {
		// Unpacks the string table used by decryptString
		String[] table = new String[11];
		// The packed data is a run of chunks, each a length char followed by that many chars;
		// count is the next table slot.
		int count = 0;
		int offset = 0;
		int key = 0x904A1949 ^ KEY;
		int length = "".length();
		String data = "";
		while (true) {
			char chunkLength = data.charAt(offset);
			int index = 0;
			int start = offset + 1;
			char[] chars = data.substring(start, start + chunkLength).toCharArray();
			do {
				char current = chars[index];
				int mix;
				// Each char is XORed with a fixed 6-step cycle, then rotated by 3 bits within 16
				// bits, right on even indexes and left on odd ones, then XORed with key.
				switch (index % 6) {
					case 1:
						mix = 147;
						break;
					case 2:
						mix = 47;
						break;
					case 3:
						mix = 179;
						break;
					case 4:
						mix = 91;
						break;
					case 5:
						mix = 81;
						break;
					default:
						mix = 232;
						break;
				}
				int value = (char) mix ^ current;
				if (index % 2 == 0) {
					chars[index] = (char) ((value >>> 3 | value << 13) & 0xFFFF ^ key);
				} else {
					chars[index] = (char) ((value << 3 | value >>> 13) & 0xFFFF ^ key);
				}
			} while (++index < chars.length);
			table[count] = new String(chars);
			count++;
			// This skips the length char and the chunk just read.
			offset = offset + chunkLength + 1;
			if (offset >= length) {
				stringTable = table;
				stackTraceCache = new Object[table.length];
				// The pattern is compiled last because decryptString reads stringTable and
				// stackTraceCache, which must already be assigned.
				NAME_PATTERN = Pattern.compile(decryptString((byte) 119, -1647444689, (byte) 6));
				break;
			}
		}
	}
}
