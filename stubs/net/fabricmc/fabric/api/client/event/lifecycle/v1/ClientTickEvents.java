// Stand-in for Fabric API's client tick events: the game calls END_CLIENT_TICK's listeners at the
// end of every tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public class ClientTickEvents {
    public static final TickEvent END_CLIENT_TICK = new TickEvent();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static class TickEvent {
        public final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) {
            listeners.add(listener);
        }
    }
}
