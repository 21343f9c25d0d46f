/*
 * Holds six mutable int fields, each starting at zero.
 */
package hu.selronia.quatedex.db;

public final class KeywordIndexes {
    public int defaultIndex;
    public int extendsIndex;
    public int finallyIndex;
    public int superIndex;
    public int throwIndex;
    public int throwsIndex;
}
