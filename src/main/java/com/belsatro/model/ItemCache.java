/*
 * Eagerly created singleton holding one raw list of items in a public field that is not final.
 */
package com.belsatro.model;

import java.util.ArrayList;

public final class ItemCache {  //singleton
    private static final ItemCache INSTANCE = new ItemCache();
    public ArrayList items = new ArrayList();

    private ItemCache() {
    }

    public static ItemCache getInstance() {
        return INSTANCE;
    }
}
