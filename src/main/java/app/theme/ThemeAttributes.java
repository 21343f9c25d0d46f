package app.theme;

/**
 * Attribute ids of a styleable.
 */
public abstract class ThemeAttributes {

  /**
   * Indices of obtained attributes follow this order.
   */
  public static final int[] attributeIds = {
      16842948
  };
}
