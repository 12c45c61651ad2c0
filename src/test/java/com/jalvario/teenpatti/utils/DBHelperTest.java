package com.jalvario.teenpatti.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvario.teenpatti.models.Friend;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private static Friend friend(String username, String type) {
        Friend friend = new Friend();
        friend.setFriend_username(username);
        friend.setFriend_image(username + ".png");
        friend.setFriend_type(type);
        return friend;
    }

    @Test
    public void addsListsFindsRemovesAndClearsFriends() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getFriend().isEmpty());

        db.addToFriend(friend("ann", "fb"));
        db.addToFriend(friend("bob", "manual"));
        db.addToFriend(friend("bob", "manual"));

        ArrayList<Friend> friends = db.getFriend();
        assertEquals(3, friends.size());
        assertEquals("ann", friends.get(0).getFriend_username());
        assertEquals("ann.png", friends.get(0).getFriend_image());
        assertEquals("fb", friends.get(0).getFriend_type());
        assertTrue(db.isFriendExists("bob"));
        assertFalse(db.isFriendExists("carl"));

        // Every row of that name goes; the others stay.
        db.removeFromFriend("bob");
        assertFalse(db.isFriendExists("bob"));
        assertTrue(db.isFriendExists("ann"));

        db.clearFriends();
        assertTrue(db.getFriend().isEmpty());
        db.addToFriend(friend("dan", "fb"));
        assertTrue(db.isFriendExists("dan"));
    }

    @Test
    public void anUpgradeStartsAnEmptyFriendTable() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addToFriend(friend("ann", "fb"));

        db.onUpgrade(db.getWritableDatabase(), 1, 2);

        assertTrue(db.getFriend().isEmpty());
    }
}
