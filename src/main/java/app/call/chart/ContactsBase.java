/*
 * Empty abstract base that only inherits AdActivity's behaviour.
 */
package app.call.chart;

import app.ads.AdActivity;

public abstract class ContactsBase extends AdActivity
{
}
