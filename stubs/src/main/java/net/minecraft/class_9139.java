// Stand-in for Minecraft 1.21.1's class_9139 (PacketCodec): writes a value to a buffer and reads it back.
package net.minecraft;

public interface class_9139<B, V> {
    void encode(B buf, V value);

    V decode(B buf);

    /** unit: writes nothing and reads back the value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override
            public void encode(B buf, V ignored) {
            }

            @Override
            public V decode(B buf) {
                return value;
            }
        };
    }
}
