package app.json;

/**
 * Represents a single token when parsing a JSON document.
 */
public enum JsonToken {
  BEGIN_ARRAY,
  END_ARRAY,
  BEGIN_OBJECT,
  END_OBJECT,
  /**
   * A property name, kept separate from STRING values.
   */
  NAME,
  STRING,
  NUMBER,
  BOOLEAN,
  NULL,
  END_DOCUMENT;
}
