/*
 * Models one quiz question: its text, an optional image URL, four answer texts, a category, a
 * level and a QuestionTyle. The correct answer and the user's choice are both four-slot boolean
 * arrays, one slot per option A to D. Comparing the two arrays slot by slot therefore tells
 * whether the user matched the key.
 */
package com.cydevex.app.object;

public class QuestionObject {
	private int questionId;
	private String questionContent, imageUrl;
	private QuestionTyle questionTyle;
	private String answerAContent, answerBContent, answerCContent,
			answerDContent;
	private boolean[] answer, userAnswer;
	private String category;
	private int level;
	private int index;

	/**
	 * Keeps the caller's answer array itself, so later changes to that array show through
	 * getAnswer. userAnswer starts as four false slots, meaning nothing is chosen yet.
	 */
	public QuestionObject(int id ,String question, String imgUrl,
			String a, String b, String c, String d, boolean[] answer,
			String category, int level,QuestionTyle questionTyle) {
		setQuestionId(id);
		this.questionContent = question;
		setImageUrl(imgUrl);
		this.questionTyle = questionTyle;
		answerAContent = a;
		answerBContent = b;
		answerCContent = c;
		answerDContent = d;
		this.answer = answer;
		this.category = category;
		this.level = level;
		this.userAnswer = new boolean[4];
	}

	// answer like "0,0,1,0" means the answer is "C"
	public QuestionObject(int id ,String question, String imgUrl,
			String a, String b, String c, String d, String answerString,
			String category, int level, QuestionTyle questionTyle) {
		setQuestionId(id);
		this.questionContent = question;
		setImageUrl(imgUrl);
		this.questionTyle = questionTyle;
		answerAContent = a;
		answerBContent = b;
		answerCContent = c;
		answerDContent = d;
		this.category = category;
		this.level = level;

		this.userAnswer = new boolean[4];
		this.answer = new boolean[4];
		// answerString must split on commas into at least four parts, or indexing temp throws
		// ArrayIndexOutOfBoundsException. Parts past the fourth are ignored. Only an exact "1"
		// counts as correct: "0,1,1,0" gives {false, true, true, false}, while " 1" with a leading
		// space gives false.
		String[] temp = answerString.split(",");

		for (int i = 0; i < answer.length; i++) {
			this.answer[i] = temp[i].equals("1");
		}

	}

	/**
	 * getQestionTyle and getQuestionTyle read the same field, and both setters write it, so either
	 * pair can be used.
	 */
	public QuestionTyle getQestionTyle() {
		return questionTyle;
	}

	public void setQestionTyle(QuestionTyle qestionTyle) {
		this.questionTyle = qestionTyle;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getAnswerAContent() {
		return answerAContent;
	}

	public void setAnswerAContent(String answerAContent) {
		this.answerAContent = answerAContent;
	}

	public String getAnswerBContent() {
		return answerBContent;
	}

	public void setAnswerBContent(String answerBContent) {
		this.answerBContent = answerBContent;
	}

	public String getAnswerCContent() {
		return answerCContent;
	}

	public void setAnswerCContent(String answerCContent) {
		this.answerCContent = answerCContent;
	}

	public String getAnswerDContent() {
		return answerDContent;
	}

	public void setAnswerDContent(String answerDContent) {
		this.answerDContent = answerDContent;
	}

	/**
	 * Returns the internal array, so writing into the result changes this question's key.
	 */
	public boolean[] getAnswer() {
		return answer;
	}

	public void setAnswer(boolean[] answer) {
		this.answer = answer;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public QuestionTyle getQuestionTyle() {
		return questionTyle;
	}

	public void setQuestionTyle(QuestionTyle questionTyle) {
		this.questionTyle = questionTyle;
	}

	public boolean[] getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(boolean[] userAnswer) {
		this.userAnswer = userAnswer;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
	@Override
	public String toString() {
		return "question: " + this.getQuestionContent() + "  questionID =  "
				+ this.getQuestionId();
	}

	/**
	 * Neither constructor sets index, so it is 0 until setIndex is called.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
