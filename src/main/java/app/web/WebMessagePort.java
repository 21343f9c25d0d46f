/*
 * Empty abstract type passed as the reply target to WebMessageListener.
 */
package app.web;

public abstract class WebMessagePort {
}
