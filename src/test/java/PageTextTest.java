/*
 * Checks two static Page helpers on small fixed inputs: split, on where empty parts stay or drop,
 * and parseToken, on which field a count picks.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The text rules that the pages rest on, as Page's comments state them.
 */
public class PageTextTest {

	@Test
	public void splitDropsATrailingEmptyPart() {
		assertArrayEquals(new String[] { "a", "b" }, Page.split("a\nb\n", "\n"));
		assertArrayEquals(new String[] { "a", "", "b" }, Page.split("a\n\nb", "\n"));
		assertArrayEquals(new String[] { "" }, Page.split("", "\n"));
	}

	@Test
	public void parseTokenCountsFromTheFirstMarkAndGivesEmptyWhenMissing() {
		assertEquals("A", Page.parseToken("x~A~B~", 1));
		assertEquals("B", Page.parseToken("x~A~B~", 2));
		assertEquals("", Page.parseToken("x~A~B~", 3));
		// Without a closing mark after B, the second field is not returned and empty comes back.
		assertEquals("", Page.parseToken("x~A~B", 2));
	}
}
