/*
 * Holds one question: its text, four option texts and the answer, all as Strings, plus an int id.
 * Every field is plain storage with no checks.
 */
package com.app.engineeringaptitude.object;

public class Question {

	/**
	 * Has a setter but no getter, so code outside this class can set the id but not read it.
	 */
	private int question_id;
	/**
	 * question_answer is a separate String; nothing in this class ties it to one of the four
	 * options.
	 */
	private String question_content, question_option1, question_option2, question_option3, question_option4, question_answer;

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getQuestion_option1() {
		return question_option1;
	}

	public void setQuestion_option1(String question_option1) {
		this.question_option1 = question_option1;
	}

	public String getQuestion_option2() {
		return question_option2;
	}

	public void setQuestion_option2(String question_option2) {
		this.question_option2 = question_option2;
	}

	public String getQuestion_option3() {
		return question_option3;
	}

	public void setQuestion_option3(String question_option3) {
		this.question_option3 = question_option3;
	}

	public String getQuestion_option4() {
		return question_option4;
	}

	public void setQuestion_option4(String question_option4) {
		this.question_option4 = question_option4;
	}

	public String getQuestion_answer() {
		return question_answer;
	}

	public void setQuestion_answer(String question_answer) {
		this.question_answer = question_answer;
	}
}
