// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private final T value;
    /**
     * The value is held eagerly; Forge wraps a lazy supplier.
     */
    public LazyOptional(T value) { this.value = value; }
    public boolean isPresent() { return value != null; }
    public Optional<T> resolve() { return Optional.ofNullable(value); }
}
