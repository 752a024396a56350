/*
 * Checks that PreconditionException keeps its message and that an empty or null message makes the
 * constructor throw IllegalArgumentException.
 */
package errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class PreconditionExceptionTest {

	@Test
	public void keepsAMessageAndRefusesAnEmptyOne() {
		assertEquals("broken", new PreconditionException("broken").getMessage());
		assertThrows(IllegalArgumentException.class, () -> new PreconditionException(""));
		assertThrows(IllegalArgumentException.class, () -> new PreconditionException(null));
	}
}
