package client;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_746;

/**
 * Detaches the camera from the player: the player's movement input and mouse look move the camera,
 * and the player stands still.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "Freecam", category = Category.RENDER, key = GLFW.GLFW_KEY_F6)
public class FreecamModule extends Module {
    public final NumberSetting speed = new NumberSetting(this, "Speed", 1.0F, 0.1F, 5.0F, 0.1F, 0);
    public final ConditionalBehavior showPlayer = new ConditionalBehavior(this, "Show Player", true);
    public final ConditionalBehavior hands = new ConditionalBehavior(this, "Hands", false);

    private class_243 position;
    private class_243 prevPosition;
    private float yaw;
    private float prevYaw;
    private float pitch;
    private float prevPitch;
    private float playerYaw;
    private float playerPitch;

    @Override
    protected void onEnable(int key) {
        if (mc.field_1724 != null) capture(mc.field_1724);
    }

    @Override
    protected void onDisable(int key) {
        position = null;
    }

    private void capture(class_746 player) {
        position = prevPosition = player.method_33571();
        yaw = prevYaw = playerYaw = player.method_36454();
        pitch = prevPitch = playerPitch = player.method_36455();
    }

    /**
     * At the start of each tick the camera's previous position and look move forward, so that
     * between ticks both interpolate from there.
     */
    @EventHandler
    public void onTick(TickEvent event) {
        prevPosition = position;
        prevYaw = yaw;
        prevPitch = pitch;
    }

    /**
     * Called around each player tick: the look the player turned since the last call turns the
     * camera and the player's rotation is put back; the movement input the player was given moves
     * the camera along its look.
     */
    public void applyToPlayer(class_746 player) {
        if (position == null) capture(player);
        yaw += player.method_36454() - playerYaw;
        pitch = Math.max(-90.0F, Math.min(90.0F, pitch + player.method_36455() - playerPitch));
        player.method_36456(playerYaw);
        player.method_36457(playerPitch);

        double forward = player.field_6250 * speed.getValue();
        double sideways = player.field_6212 * speed.getValue();
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        position = new class_243(
                position.field_1352 + sideways * Math.cos(yawRad) - forward * Math.sin(yawRad) * Math.cos(pitchRad),
                position.field_1351 - forward * Math.sin(pitchRad),
                position.field_1350 + sideways * Math.sin(yawRad) + forward * Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public float getYaw(float tickProgress) {
        if (position == null) capture(mc.field_1724);
        return prevYaw + (yaw - prevYaw) * tickProgress;
    }

    public float getPitch(float tickProgress) {
        if (position == null) capture(mc.field_1724);
        return prevPitch + (pitch - prevPitch) * tickProgress;
    }

    public class_243 getPosition(float tickProgress) {
        if (position == null) capture(mc.field_1724);
        return new class_243(
                prevPosition.field_1352 + (position.field_1352 - prevPosition.field_1352) * tickProgress,
                prevPosition.field_1351 + (position.field_1351 - prevPosition.field_1351) * tickProgress,
                prevPosition.field_1350 + (position.field_1350 - prevPosition.field_1350) * tickProgress);
    }

    public boolean isThirdPerson() {
        return showPlayer.getValue();
    }

    /**
     * Hands render as usual while freecam is not active.
     */
    public boolean shouldRenderHands() {
        return !isActive() || hands.getValue();
    }
}
