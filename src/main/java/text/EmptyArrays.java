package text;

/**
 * Shared empty arrays, so that calls without arguments need no new array.
 */
public final class EmptyArrays {

    public static final Object[] EMPTY_ARGS = new Object[0];

    public static final Class<?>[] EMPTY_TYPES = new Class<?>[0];

    private EmptyArrays() {
    }
}
