package norrelia;

import java.util.Objects;

import java.util.function.Consumer;

/**
 * Mutable stand-alone counterpart of java.util.Optional. The value field is public and can be
 * reassigned after creation, so isPresent and ifPresent always reflect the current value.
 */
public final class OptionalBox<T> {

    public T value;

    /**
     * 返回一个{@code Optional} 来保证一个存在的空，以更进一步避免空指针
     *
     * @param value 传入的参数，最好不为空。
     * @return an {@code Optional} box of the specified box
     */
    public static <T> OptionalBox<T> of(T value) {
        // Unlike Optional.of, a null argument does not throw; it gives a new empty box.
        if (value == null) {
            return OptionalBox.empty();
        }
        OptionalBox<T> optional = new OptionalBox<>();
        optional.value = value;
        return optional;
    }

    /**
     * The name some callers use for {@link #of}.
     */
    public static <T> OptionalBox<T> ofNullable(T value) {
        return of(value);
    }

    /**
     * 返回一个空的 {@code Optional} 实例，值为空
     *
     * @return an empty {@code Optional}
     */
    public static <T> OptionalBox<T> empty() {
        OptionalBox<T> optional = new OptionalBox<>();
        optional.value = null;
        return optional;
    }


    /**
     * 如果值存在，将其作为参数执行给定的操作，否则不执行任何操作。
     *
     * @param consumer 消费者命令通过，如果一个值存在
     * @throws NullPointerException 如果值存在和给定的消费者为空
     */
    public final void ifPresent(Consumer consumer) {
        // The field is read once, so the null check and the callback see the same reference even
        // if value is reassigned in between.
        T current = value;
        if (current != null) {
            consumer.accept(current);
        }
    }


    /**
     * 如果存在值，则返回{@code true}，否则返回{@code false}。
     *
     * @return true 如果有一个值，否则是假的
     */
    public final boolean isPresent() {
        return value != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalBox)) {
            return false;
        }

        OptionalBox other = (OptionalBox) obj;
        // Boxes are equal when both are empty or hold equal values; hashCode follows the same
        // rule.
        return Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public final String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
