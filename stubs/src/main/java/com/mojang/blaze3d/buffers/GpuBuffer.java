// Stand-in for the host (blaze3d): a buffer.
package com.mojang.blaze3d.buffers;

/**
 * Holds no device memory; usage is dropped, closing only sets a flag.
 */
public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_UNIFORM = 128;
    private final String label;
    private final long size;
    private boolean closed;

    public GpuBuffer(String label, long size) {
        this.label = label;
        this.size = size;
    }

    public long size() {
        return size;
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0L, size);
    }

    public GpuBufferSlice slice(long offset, long length) {
        return new GpuBufferSlice(this, offset, length);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
