/*
 * Item subclass that only forwards its properties to Item, with nothing added.
 */
package com.melrivik.altar;

import net.minecraft.world.item.Item;

public class TomItem extends Item {

    public TomItem(Properties properties) {
        super(properties);
    }
}
