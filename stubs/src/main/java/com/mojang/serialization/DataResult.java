// Stand-in for DataFixerUpper's DataResult (com.mojang.serialization): Minecraft's library, served by no reachable registry.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    /** The value, empty on error. */
    public Optional<R> result() {
        return Optional.ofNullable(value);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
