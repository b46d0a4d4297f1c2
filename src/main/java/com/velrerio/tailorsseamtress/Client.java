package com.velrerio.tailorsseamtress;

/**
 * A stored client, as the list shows it; sex 0 is a man, any other value a woman.
 */
public class Client {

	private int id;
	private String name;
	private int sex;

	public Client(int id, String name, String telephone, int age, int sex) {
		this.id = id;
		this.name = name;
		this.sex = sex;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSex() {
		return sex;
	}

}
