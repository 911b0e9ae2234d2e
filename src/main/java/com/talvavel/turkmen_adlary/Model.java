/*
 * Holds one name record: its id, like value, gender code, the name and its meaning. Every field is
 * set at construction, and afterwards only the like value can change, through its setter.
 */
package com.talvavel.turkmen_adlary;

public class Model {
    private int id;
    private int like;
    private int gender;
    private String name;
    private String meaning;

    public Model(int id, int like, int gender, String name, String meaning) {
        this.id = id;
        this.like = like;
        this.gender = gender;
        this.name = name;
        this.meaning = meaning;
    }


    public void setLike(int like) {
        this.like = like;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public int getGender() {
        return gender;
    }

}
