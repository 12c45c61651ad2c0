/*
 * Plain holder for one friend record, with username, image and type strings behind getters and
 * setters. DBHelper fills one Friend per table row and writes all three fields on insert.
 */
package com.jalvario.teenpatti.models;

public class Friend {
    private String friend_username;
    private String friend_image;
    private String friend_type;


    public String getFriend_username() {
        return friend_username;
    }

    public void setFriend_username(String friend_username) {
        this.friend_username = friend_username;
    }

    public String getFriend_image() {
        return friend_image;
    }

    public void setFriend_image(String friend_image) {
        this.friend_image = friend_image;
    }

    public String getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(String friend_type) {
        this.friend_type = friend_type;
    }
}
