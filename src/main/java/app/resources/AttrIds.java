/*
 * Holds one mutable attribute resource id as a plain int constant.
 */
package app.resources;

public abstract class AttrIds {
    public static int attrId = 2130968886;
}
