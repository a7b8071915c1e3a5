// Stand-in for the host (Minecraft): the render tick counter.
package net.minecraft;

public interface class_9779 {
    class class_9781 implements class_9779 {
        /**
         * Fixed at 50 ms, where the game reads the current tick rate each frame.
         */
        private final float tickTime = 50.0F;
        private float field_51958;
        private long field_51962;
        private float tickDelta;

        public int method_60639(long timeMillis) {
            field_51958 = (timeMillis - field_51962) / tickTime;
            field_51962 = timeMillis;
            tickDelta += field_51958;
            int ticks = (int) tickDelta;
            tickDelta -= ticks;
            return ticks;
        }
    }
}
