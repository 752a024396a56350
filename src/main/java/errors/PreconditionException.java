package errors;

import com.google.android.gms.common.internal.Preconditions;

public class PreconditionException extends Exception
{

    @Deprecated
    protected PreconditionException() {
    }

    /**
     * Creates an {@code PreconditionException} with the specified detail message.
     *
     * @param message the detail message, must not be empty
     */
    public PreconditionException(String message)
    {
        // Rejects a null or empty message before it reaches Exception, so every instance built
        // here carries detail text.
        super(Preconditions.checkNotEmpty(message, "Detail message must not be empty"));
    }
}
