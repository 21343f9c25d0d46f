/*
 * Declares no members and carries only the Tagged and Marker2 types.
 */
package di;

import app.api.Marker2;

import app.viewmodel.Tagged;

public final class Api30Implementations implements Tagged, Marker2 {
}
