/*
 * Checks that interpolate returns the Animator's own value rather than the start or end value
 * passed in, and null when it has none.
 */
package animation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AnimatorTest {

	@Test
	public void interpolateReturnsTheAnimatorsValue() {
		assertEquals("kept", new Animator<>("kept").interpolate(0, 10, "start", "end", 0.5f, 0, 1));
		assertNull(new Animator<String>().interpolate(0, 10, "start", "end", 0.5f, 0, 1));
	}
}
