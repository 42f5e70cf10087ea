// Stand-in for owo-lib's Observable, written from the mod's callers: a value that tells its observers when it is set.
package io.wispforest.owo.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Observable<T> {
    private T value;
    private final List<Consumer<T>> observers = new ArrayList<>();

    private Observable(T value) {
        this.value = value;
    }

    public static <T> Observable<T> of(T initial) {
        return new Observable<>(initial);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Consumer<T> observer : List.copyOf(observers)) observer.accept(value);
    }

    public void observe(Consumer<T> observer) {
        observers.add(observer);
    }
}
