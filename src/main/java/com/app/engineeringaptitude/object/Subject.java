/*
 * Holds one subject row as SubjectActivity parses it: id, name and description Strings, not
 * checked and null until set.
 */
package com.app.engineeringaptitude.object;

public class Subject {

	private String subject_id, subject_name, subject_description;

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getSubject_description() {
		return subject_description;
	}

	public void setSubject_description(String subject_description) {
		this.subject_description = subject_description;
	}
}
