package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The colour codes of the client's text: the game's '§' codes, '&' written for '§', and
 * {@code <#RRGGBB>} tags.
 */
@Environment(EnvType.CLIENT)
public final class TextFormatter {
    private TextFormatter() {
    }

    @Environment(EnvType.CLIENT)
    public static final class ColorTag {
        private final int skip;
        private final int color;

        ColorTag(int skip, int color) {
            this.skip = skip;
            this.color = color;
        }

        /** How many characters the tag takes. */
        public int getSkip(int key) {
            return skip;
        }

        public int getColor(int key) {
            return color;
        }
    }

    /**
     * The {@code <#RRGGBB>} tag at offset, in the base colour's alpha, or null.
     */
    public static ColorTag findColorTag(String text, int offset, int baseColor, int key) {
        if (!text.startsWith("<#", offset) || offset + 9 > text.length() || text.charAt(offset + 8) != '>') return null;
        try {
            return new ColorTag(9, baseColor & 0xFF000000 | Integer.parseInt(text.substring(offset + 2, offset + 8), 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String normalize(String text, int key) {
        return text.replace('&', '§');
    }

    /**
     * The text without '§' codes and colour tags.
     */
    public static String stripCodes(String text, int key) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            ColorTag tag = findColorTag(text, i, 0, key);
            if (tag != null) {
                i += tag.getSkip(key) - 1;
            } else if (text.charAt(i) == '§' && i + 1 < text.length()) {
                i++;
            } else {
                plain.append(text.charAt(i));
            }
        }
        return plain.toString();
    }
}
