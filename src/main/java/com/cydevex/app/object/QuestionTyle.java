/*
 * Lists the three answer formats a QuestionObject can be tagged with.
 */
package com.cydevex.app.object;

public enum QuestionTyle {
	SINGLE_CHOICE,
	MULTIPLE_CHOICE,
	FREE_TEXT;
}
