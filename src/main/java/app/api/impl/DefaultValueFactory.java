/*
 * Final subclass of ValueFactoryBase that declares no members of its own.
 */
package app.api.impl;

import factory.ValueFactoryBase;

public final class DefaultValueFactory extends ValueFactoryBase {
}
