// Stand-in for the host (Minecraft): an entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    public double field_6038;
    public double field_5971;
    public double field_5989;

    /**
     * The world is dropped; the entity keeps no reference to it.
     */
    public class_1297(class_1937 world) {
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(getClass().getSimpleName());
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    /** Where the entity is between its last tick's position and this one's. */
    public class_243 method_30950(float tickDelta) {
        return new class_243(field_6038 + (x - field_6038) * tickDelta, field_5971 + (y - field_5971) * tickDelta, field_5989 + (z - field_5989) * tickDelta);
    }

    public class_243 method_18798() {
        return velocity;
    }

    /**
     * These sizes and the eye height below are a player's for every entity, unlike the game's
     * per-type dimensions.
     */
    public float method_17681() {
        return 0.6F;
    }

    public float method_17682() {
        return 1.8F;
    }

    public boolean method_31481() {
        return removed;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_18381(), z);
    }

    public float method_18381() {
        return 1.62F;
    }

    /**
     * Always true here, whatever the entity's state.
     */
    public boolean method_5805() {
        return true;
    }

    public boolean method_5863() {
        return false;
    }

    /** A box as wide and tall as a player's, standing where the entity stands. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    /**
     * Plays nothing.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }
}
