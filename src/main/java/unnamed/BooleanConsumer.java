package unnamed;

/**
 * Receives a yes/no result.
 */
public interface BooleanConsumer {

    void accept(boolean value);
}
