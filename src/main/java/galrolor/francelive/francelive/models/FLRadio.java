/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package galrolor.francelive.francelive.models;

public class FLRadio {
}
