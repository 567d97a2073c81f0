package net.sf.alsatro.components;

/**
 * The ProtocolNotSupportedException is used to indicate that
 * a protocol is not supported. This class extends {@code RuntimeException}.
 *
 */
public class ProtocolNotSupportedException extends RuntimeException {

    /**
     * Creates a new instance of {@code ProtocolNotSupportedException} without
     * detail message.
     */
    public ProtocolNotSupportedException() {
    }

    /**
     * This parameterize method constructs an instance of
     * {@code ProtocolNotSupportedException} with the specified detail message.
     *
     * @param msg the detail message.
     */
    public ProtocolNotSupportedException(String msg) {
        // The message is kept as the detail message of the exception.
        super(msg);
    }
}
