package com.cydevex.app.object;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydevex.app.utils.StreamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DataHoldersTest {

	private static String publicDate(String pubDate) {
		return new JournalMainObject("t", "d", pubDate, "", "", "").getPublic_date();
	}

	@Test
	public void journalDateTakesEitherForm() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			assertEquals("15/12/2026 10:30", publicDate("Tue, 15 Dec 2026 10:30:00 +0000"));
			assertEquals("15/12/2026 12:30", publicDate("Tue, 15 Dec 2026 10:30:00 -0200"));
			assertEquals("15/12/2026 10:30", publicDate("2026-12-15 10:30:00"));
			assertEquals("", publicDate("next Tuesday"));
			assertEquals("", publicDate(""));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void answerStringCountsOnlyAnExactOne() {
		QuestionObject question = new QuestionObject(1, "q", "", "a", "b", "c", "d", "0,1,1,0", "c", 1,
				QuestionTyle.MULTIPLE_CHOICE);
		assertArrayEquals(new boolean[] { false, true, true, false }, question.getAnswer());
		question = new QuestionObject(1, "q", "", "a", "b", "c", "d", "0, 1,0,0", "c", 1, QuestionTyle.SINGLE_CHOICE);
		assertArrayEquals(new boolean[4], question.getAnswer());
	}

	@Test
	public void streamReadersKeepOrDropLineBreaks() throws Exception {
		byte[] text = "Hà Nội\nline 2\n".getBytes(StandardCharsets.UTF_8);
		assertEquals("Hà Nội\nline 2\n", StreamUtils.convertToString(new ByteArrayInputStream(text)));
		assertEquals("", StreamUtils.convertToString(null));
		byte[] ascii = "a\nb\r\nc".getBytes(StandardCharsets.UTF_8);
		assertEquals("abc", StreamUtils.convertInputStreamToString(new ByteArrayInputStream(ascii)));
	}
}
