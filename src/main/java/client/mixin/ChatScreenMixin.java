/*
 * Adds client-command handling and a clickable suggestion box to class_408. Text sent from the
 * screen that starts with the command manager's prefix is kept from the original method and handed
 * to the command manager instead. Each render rebuilds the suggestion list from the text of
 * field_2382, draws up to ten rows above it, and stores the box position in instance fields. The
 * key and mouse handlers read that list and geometry, so they act on whatever the last frame drew.
 * Accepting a suggestion replaces the text and resets the selection.
 */
package client.mixin;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.Client;
import client.ChatPaste;

@Environment(EnvType.CLIENT)
@Mixin(class_408.class)
public class ChatScreenMixin {
    /**
     * Its text decides which suggestions are looked up, and an accepted suggestion replaces that
     * text.
     */
    @Shadow protected class_342 field_2382;

    /**
     * Row height, shared by drawing, box height and turning a click position into a row index.
     */
    @Unique private static final int GOOBAA_LINE_H = 12;
    @Unique private List<String> goobaa$suggestions = Collections.emptyList();
    /**
     * Box geometry from the last render; boxCount stays 0 when no box was drawn, which makes the
     * mouse handler ignore clicks.
     */
    @Unique private int goobaa$boxX, goobaa$boxY, goobaa$boxW, goobaa$boxCount;
    /**
     * Index of the highlighted row, kept below the drawn row count by the wrap-around arithmetic
     * in the key handler.
     */
    @Unique private int goobaa$selected = 0;

    @Inject(method = "method_44056", at = @At("HEAD"), cancellable = true)
    private void interceptMessage(String chatText, boolean addToHistory, CallbackInfo ci) {
        // Empty text returns before the prefix is read, so charAt(0) below always has a character.
        if (chatText.isEmpty()) return;
        char prefix = Client.getInstance().getCommandManager().getPrefix();
        if (chatText.charAt(0) != prefix) {
            // not a client command, let vanilla handle it
            return;
        }
        // Cancelling at HEAD stops the original method from handling prefixed text; the command
        // manager receives the full text, prefix included.
        ci.cancel();
        Client.getInstance().getCommandManager().execute(chatText);
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void goobaa$renderSuggestions(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Reset on every frame so a frame that draws no box also turns off click handling.
        goobaa$boxCount = 0;
        String text = field_2382.method_1882();
        char prefix = Client.getInstance().getCommandManager().getPrefix();
        // Clearing the list here also turns off the key shortcuts as soon as the prefix is
        // removed.
        if (text.isEmpty() || text.charAt(0) != prefix) { goobaa$suggestions = Collections.emptyList(); return; }

        goobaa$suggestions = Client.getInstance().getCommandManager().getSuggestions(text);
        if (goobaa$suggestions.isEmpty()) return;
        // If the list shrank under the selection, it wraps to the first row: selected 4 with only
        // 3 suggestions becomes 0.
        if (goobaa$selected >= goobaa$suggestions.size()) goobaa$selected = 0;

        class_327 tr = class_310.method_1551().field_1772;
        // At most ten rows are drawn; suggestions past the tenth cannot be highlighted or clicked.
        int count = Math.min(goobaa$suggestions.size(), 10);
        int width = 0;
        for (int i = 0; i < count; i++) width = Math.max(width, tr.method_1727(goobaa$suggestions.get(i)));
        // Widest shown suggestion plus 6, leaving room around text drawn 3 in from the left edge.
        width += 6;
        int boxH = count * GOOBAA_LINE_H;
        int x1 = field_2382.method_46426() - 2;
        // The box ends just above field_2382's method_46427 position: with 4 rows boxH is 48, so
        // the box starts 49 above it.
        int y = field_2382.method_46427() - boxH - 1;
        // Saved so the key and mouse handlers test against exactly the box that was drawn.
        goobaa$boxX = x1; goobaa$boxY = y; goobaa$boxW = width; goobaa$boxCount = count;

        context.method_25294(x1, y, x1 + width, y + boxH, 0xE6000000);
        context.method_25294(x1, y, x1 + width, y + 1, 0x40FFFFFF);
        for (int i = 0; i < count; i++) {
            int ly = y + i * GOOBAA_LINE_H;
            // The selected row gets an extra fill and a different text colour.
            boolean sel = i == goobaa$selected;
            if (sel) context.method_25294(x1, ly, x1 + width, ly + GOOBAA_LINE_H, 0x55FFFFFF);
            context.method_51433(tr, goobaa$suggestions.get(i), x1 + 3, ly + 2, sel ? 0xFFFFFF55 : 0xFFBBBBBB, false);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void goobaa$keyPressed(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        // Ctrl+V goes to ChatPaste when it is enabled; setting the return value cancels the
        // original key handling.
        if (ChatPaste.isEnabled() && input.method_74228() == 86 /* V */
                && (input.comp_4797() & 2 /* CTRL */) != 0) {
            ChatPaste.paste();
            cir.setReturnValue(true);
            return;
        }
        // With no suggestions the key passes straight to the original handler.
        if (goobaa$suggestions.isEmpty()) return;
        // Whenever the list is non-empty, the last render set boxCount to at least 1, so the
        // modulo below never divides by zero.
        int n = goobaa$boxCount;
        switch (input.method_74228()) {
            case 258 -> { // TAB: accept
                // Math.min keeps the accepted index inside the drawn rows.
                goobaa$apply(goobaa$suggestions.get(Math.min(goobaa$selected, n - 1)));
                cir.setReturnValue(true);
            }
            // Moves the selection forward one row and wraps: with 3 rows, 2 becomes 0.
            case 264 -> { goobaa$selected = (goobaa$selected + 1) % n; cir.setReturnValue(true); }
            // Moves the selection back one row; adding n before the modulo keeps it non-negative,
            // so 0 becomes n - 1.
            case 265 -> { goobaa$selected = (goobaa$selected - 1 + n) % n; cir.setReturnValue(true); }
            default -> { }
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void goobaa$mouseClicked(class_11909 click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        int button = click.method_74245();
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        // Only button 0 is handled, and only while a box was drawn on the last frame.
        if (goobaa$suggestions.isEmpty() || goobaa$boxCount == 0 || button != 0) return;
        if (mouseX < goobaa$boxX || mouseX > goobaa$boxX + goobaa$boxW
                || mouseY < goobaa$boxY || mouseY > goobaa$boxY + goobaa$boxCount * GOOBAA_LINE_H) return;
        // Row from vertical offset: a click 30 below boxY gives 30 / 12 = 2, the third row.
        int idx = (int) ((mouseY - goobaa$boxY) / GOOBAA_LINE_H);
        // A click on the box's bottom edge passes the bounds test but gives idx equal to boxCount,
        // which this rejects.
        if (idx < 0 || idx >= goobaa$boxCount || idx >= goobaa$suggestions.size()) return;
        goobaa$apply(goobaa$suggestions.get(idx));
        cir.setReturnValue(true);
    }

    @Unique
    private void goobaa$apply(String suggestion) {
        field_2382.method_1852(suggestion);
        field_2382.method_1872(false);
        // The next suggestion list starts with its first row highlighted.
        goobaa$selected = 0;
    }
}
