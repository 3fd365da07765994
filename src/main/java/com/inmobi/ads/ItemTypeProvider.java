/*
 * Maps an int argument to an int item type; implementations decide the mapping.
 */
package com.inmobi.ads;

interface ItemTypeProvider {
    int getItemType(int i);
}
