// Stand-in for owo-lib's EventSource, written from the mod's callers: the listeners of one component event.
package io.wispforest.owo.util;

import java.util.ArrayList;
import java.util.List;

public final class EventSource<T> {
    private final List<T> subscribers = new ArrayList<>();

    public void subscribe(T subscriber) {
        subscribers.add(subscriber);
    }

    /** The listeners in subscription order, for the component that fires the event. */
    public List<T> subscribers() {
        return List.copyOf(subscribers);
    }
}
